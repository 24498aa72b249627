/*
 * Handles the logout reply for HomeActivity. A successful reply with a body wipes the stored
 * preferences, stops the background operations service and swaps the home screen for login. An
 * HTTP error shows the message parsed from the error body. When parsing fails or the network call
 * fails, showError receives null. Every path hides the progress dialog first.
 */
package com.lanbetix.glyddriver.home;

import android.content.Intent;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.LogoutResponseModel;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.login.LoginActivity;
import com.lanbetix.glyddriver.api.RetrofitClients;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

class LogoutCallback implements Callback<LogoutResponseModel> {

    final HomeActivity activity;

    LogoutCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LogoutResponseModel> call,
                           Response<LogoutResponseModel> response) {
        activity.hideProgress();
        // A successful status with an empty body counts as an error and takes the error branch.
        if (response.isSuccessful() && null != response.body()) {
            AppPreferences.getInstance(activity).clearAll();
            activity.stopService(BackgroundOperationsManagerService.newIntent(activity));
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Finishing after starting login removes home, so pressing back on the login screen
            // does not return here.
            activity.finish();
        } else {
            Converter<ResponseBody, ErrorResponse> converter = RetrofitClients.getAuthClient().
                    responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = converter.
                        convert(response.errorBody());
                // Only the message field is used here; unlike the status callback, it has no
                // fallback to detail.
                activity.showError(error.getMessage(), activity);
            } catch (Exception e) {
                activity.showError(null, activity);
            }
        }
    }

    @Override
    public void onFailure(Call<LogoutResponseModel> call, Throwable t) {
        activity.hideProgress();
        activity.showError(null, activity);
    }
}
