package com.lanbetix.glyddriver.rating;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.RatingResponseModel;
import com.lanbetix.glyddriver.api.RetrofitClients;

import h.b_2;
import h.d_2;
import h.e_2;
import h.u;

import java.lang.annotation.Annotation;

/**
 * Routes the rating response to low charge, no trips or an error message.
 */
class RatingSubmitCallback implements d_2<RatingResponseModel> {

        final RatingRepositoryImpl repository;
        final RatingRepository.RatingCallback callback;

        RatingSubmitCallback(RatingRepositoryImpl repository, RatingRepository.RatingCallback callback){
                this.repository = repository;
                this.callback = callback;
        }

        @Override
        public void a(b_2<RatingResponseModel> call, u<RatingResponseModel> response) {
                // Progress is hidden before any navigation or error dialog, on both paths.
                callback.hideProgress();
                if(response.d() && response.a() != null){
                        RatingResponseModel responseModel = response.a();
                        if(responseModel.isChargingRequired()){
                                callback.showLowCharge(responseModel.getCurrent_charge());
                        } else {
                                callback.showNoTrips();
                        }
                } else {
                        // Otherwise the error payload is parsed as an ErrorResponse, with detail
                        // used when message is empty. Any parsing failure becomes showError(null).
                        e_2 faultConverter = RetrofitClients.getAuthClient().b(ErrorResponse.class, new Annotation[0]);
                        try {
                                ErrorResponse responseModel = (ErrorResponse) faultConverter.a(response.c());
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
        public void a(b_2<RatingResponseModel> call, Throwable t) {
                // A transport failure has no message, so the view falls back to its default text.
                callback.hideProgress();
                callback.showError(null);
        }
}
