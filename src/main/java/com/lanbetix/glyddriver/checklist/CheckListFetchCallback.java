/*
 * Handles the Retrofit reply to the checklist request sent by CheckListServiceImpl.getCheckList
 * and turns it into CheckListCallback calls. Every outcome first calls onLoadingDone, then one of
 * onCheckListLoaded, onMessage or onFailure, or nothing more when a successful body has neither a
 * checklist nor a message. A loaded checklist also stores the reply's vehicle id in AppPreferences
 * under VEHICLE_ID.
 */
package com.lanbetix.glyddriver.checklist;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.model.GetCheckListResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class CheckListFetchCallback implements Callback<GetCheckListResponseModel> {

    final CheckListServiceImpl repository;

    final CheckListService.CheckListCallback callback;

    final AppPreferences prefs;

    CheckListFetchCallback(CheckListServiceImpl repository, CheckListService.CheckListCallback callback, AppPreferences prefs) {
        this.repository = repository;
        this.callback = callback;
        this.prefs = prefs;
    }

    @Override
    public void onResponse(Call<GetCheckListResponseModel> call, Response<GetCheckListResponseModel> response) {
        callback.onLoadingDone();
        if (response.isSuccessful() && response.body() != null) {
            GetCheckListResponseModel model = response.body();
            if (model!=null && model.getCheckList() != null) {
                callback.onCheckListLoaded(model.getCheckList());
                // Saved after the callback fires, so code run inside onCheckListLoaded cannot yet
                // read the new VEHICLE_ID.
                prefs.putString("VEHICLE_ID",model.getVehicleId());
            } else if(model!=null && !TextUtils.isEmpty(model.getMessage()))callback.onMessage(model.getMessage());
        } else {
            // Error bodies are parsed into ErrorResponse with the auth client's converter; any
            // exception here, including one from a null result, leads to onFailure.
            Converter converter
                    = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse error = (ErrorResponse) converter.convert(response.errorBody());
                String message = error.getMessage();
                // Detail is used only when message is null or empty, so onMessage can still
                // receive null if both are.
                if (TextUtils.isEmpty(message)) message = error.getDetail();
                callback.onMessage(message);
            } catch (Exception e) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onFailure(Call<GetCheckListResponseModel> call, Throwable t) {
        callback.onLoadingDone();
        callback.onFailure();
    }
}
