/*
 * Data source for the rating screen; results, errors and progress arrive through one
 * RatingCallback instead of return values, and loading and submitting share it.
 */
package com.lanbetix.glyddriver.rating;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

import java.util.List;

public interface RatingRepository {
   interface RatingCallback {
    void showProgress();
    void showError(String string);
    void showNoTrips();
    void showLowCharge(float charge);
    void hideProgress();
    void showCommuters(List<SeatPositionAddOn> commuters);
   }


  void loadCommuters(String tripId, final RatingCallback ratingCallback);

  void submitRating(Long value, int rating, String reason, String comment, RatingCallback callback);
}
