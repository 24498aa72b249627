package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.RatingRequestModel;
import com.lanbetix.glyddriver.api.model.RatingResponseModel;

import h.b_2;
import h.b.a_2;
import h.b.l;

public interface RatingService {

    /**
     * A leading slash means this resolves from the host root, not under the base URL's path.
     */
    @l("/api/v1/rating/")
    b_2<RatingResponseModel> submitRating(@a_2 RatingRequestModel ratingRequestModel);
}
