/*
 * Posts one rating to the platform API's rating endpoint and returns the parsed rating response.
 */
package com.lanbetix.glyddriver.retrofit.service;

import com.lanbetix.glyddriver.api.model.RatingRequestModel;
import com.lanbetix.glyddriver.api.model.RatingResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RatingService {

    @POST("/api/v1/rating/")
    Call<RatingResponseModel> submitRating(@Body RatingRequestModel ratingRequestModel);
}
