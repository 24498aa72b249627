/*
 * Rating-screen contract implemented by RatingFragment; RatingPresenter forwards each
 * RatingCallback call to the method of the same name here.
 */
package com.lanbetix.glyddriver.rating;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

import java.util.List;

public interface RatingView {
         void showProgress();
         void showNoTrips();
         void showError(String string);
         void showLowCharge(float charge);
         void hideProgress();
         void showCommuters(List<SeatPositionAddOn> commuters);
}
