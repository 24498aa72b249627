/*
 * Turns the submit-rating reply into one RatingCallback outcome: low-charge navigation, the
 * no-trips exit, or an error message.
 */
package com.lanbetix.glyddriver.rating;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.RatingResponseModel;
import com.lanbetix.glyddriver.api.RetrofitClients;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

class RatingSubmitCallback implements Callback<RatingResponseModel> {

        final RatingRepositoryImpl repository;
        final RatingRepository.RatingCallback callback;

        RatingSubmitCallback(RatingRepositoryImpl repository, RatingRepository.RatingCallback callback){
                this.repository = repository;
                this.callback = callback;
        }

        @Override
        public void onResponse(Call<RatingResponseModel> call, Response<RatingResponseModel> response) {
                // Progress is hidden first, before any navigation or dialog.
                callback.hideProgress();
                // A successful status with no body takes the error branch.
                if(response.isSuccessful() && response.body() != null){
                        RatingResponseModel responseModel = response.body();
                        // When charging is required, the current charge goes to showLowCharge;
                        // otherwise showNoTrips ends the rating flow.
                        if(responseModel.isChargingRequired()){
                                callback.showLowCharge(responseModel.getCurrent_charge());
                        } else {
                                callback.showNoTrips();
                        }
                } else {
                        // The error body is parsed into ErrorResponse with the auth client's
                        // converter; message is preferred, and detail is used when message is
                        // empty.
                        Converter<ResponseBody, ErrorResponse> faultConverter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                        try {
                                ErrorResponse responseModel = (ErrorResponse) faultConverter.convert(response.errorBody());
                                String errorMessage = responseModel.getMessage();
                                if (TextUtils.isEmpty(errorMessage)) {
                                        errorMessage = responseModel.getDetail();
                                }
                                callback.showError(errorMessage);
                        } catch(Exception e){
                                callback.showError(null);
                        }
                }
        }

        @Override
        public void onFailure(Call<RatingResponseModel> call, Throwable t) {
                // Transport failures get the same null message.
                callback.hideProgress();
                callback.showError(null);
        }
}
