/*
 * Loads commuters from the local database and submits ratings over the network.
 */
package com.lanbetix.glyddriver.rating;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.api.model.RatingRequestModel;
import com.lanbetix.glyddriver.api.model.RatingResponseModel;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.RatingService;

import retrofit2.Call;

import java.util.List;

public class RatingRepositoryImpl implements RatingRepository {
    @Override
    public void loadCommuters(String tripId, RatingCallback ratingCallback) {
        // Runs synchronously on the calling thread, so progress is shown and hidden within this
        // one call, around the list from getPastTrips.
        ratingCallback.showProgress();
        List<SeatPositionAddOn> commuters = SSMSApplication.getDbHelper().getPastTrips();
        ratingCallback.showCommuters(commuters);
        ratingCallback.hideProgress();
    }

    @Override
    public void submitRating(Long value, int rating, String reason,
                             String comment, RatingCallback callback) {
            // Progress stays up until RatingSubmitCallback hides it on a reply or a failure.
            callback.showProgress();
            RatingRequestModel requestModel = new RatingRequestModel();
            requestModel.setTripId(value);
            requestModel.setStars(rating);
            // The single reason is wrapped in a one-element array, so a high rating sends [""].
            requestModel.setReason(new String[]{reason});
            requestModel.setComment(comment);

            Call<RatingResponseModel> responseCall = RetrofitClients.getAuthClient()
                    .create(RatingService.class).submitRating(requestModel);
            // enqueue returns at once, and the outcome reaches callback through
            // RatingSubmitCallback.
            responseCall.enqueue(new RatingSubmitCallback(this, callback));
    }
}
