/*
 * Handles the logout reply for CheckListActivity. A successful reply with a body clears all
 * AppPreferences, stops the background operations service, opens LoginActivity and finishes the
 * activity; any other outcome shows an error on the activity. The progress dialog is hidden first
 * on every path.
 */
package com.lanbetix.glyddriver.checklist;

import android.content.Intent;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.LogoutResponseModel;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.login.LoginActivity;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class LogoutCallback implements Callback<LogoutResponseModel> {

    final CheckListActivity activity;

    LogoutCallback(CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LogoutResponseModel> call, Response<LogoutResponseModel> response) {
        this.activity.hideProgressDialog();
        if (response.isSuccessful() && response.body() != null) {
            // Cleared before LoginActivity is started, so that screen starts with empty
            // preferences.
            AppPreferences.getInstance(activity).clearAll();
            activity.stopService(BackgroundOperationsManagerService.newIntent(activity));
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else {
            Converter converter =
                    RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = (ErrorResponse) converter.convert(response.errorBody());
                // Passes the server message, which may be null; a null ErrorResponse or a parse
                // failure lands in the catch and shows the error with null instead.
                this.activity.showError(error.getMessage(), this.activity);
            } catch (Exception e) {
                this.activity.showError(null, this.activity);
            }
        }
    }

    @Override
    public void onFailure(Call<LogoutResponseModel> call, Throwable t) {
        this.activity.hideProgressDialog();
        this.activity.showError(null, this.activity);
    }
}
