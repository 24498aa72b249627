package com.lanbetix.glyddriver.checkin;

/**
 * Entry point used by the view. Outcomes come back through CheckInView.
 */
public interface CheckInPresenter {

   void checkOut(String driverId);

   void checkIn(String driverId);

   /**
    * Called when the view goes away; later outcomes are dropped.
    */
   void detachView();
}
