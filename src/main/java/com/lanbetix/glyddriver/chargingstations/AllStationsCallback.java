/*
 * Turns the result of the nearby-stations request into calls on a StationsCallback. Each outcome
 * first calls hideLoading, then either showStations or showError. A successful response passes its
 * list on, or null when the list is empty. An unsuccessful response has its error body parsed with
 * the authenticated client's converter into ErrorResponse, and its message is used, or its detail
 * when the message is empty. A parse failure or network failure reports a null message, which the
 * screen shows as its default text.
 */
package com.lanbetix.glyddriver.chargingstations;

import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.ChargingStations;
import com.lanbetix.glyddriver.api.model.ErrorResponse;
import com.lanbetix.glyddriver.api.RetrofitClients;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

class AllStationsCallback implements Callback<List<ChargingStations>> {

    final StationsRepositoryImpl repository;
    final StationsRepository.StationsCallback callback;

    AllStationsCallback(StationsRepositoryImpl repository, StationsRepository.StationsCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<ChargingStations>> call, Response<List<ChargingStations>> response) {
        callback.hideLoading();
        // A successful response whose body is null also falls into the error branch below.
        if (response.isSuccessful() && response.body() != null) {
            List<ChargingStations> stations = response.body();
            if (stations != null && stations.size() > 0){
                callback.showStations(stations);
            }else{
                // An empty list is sent as null, so the view has a single "nothing found" case to
                // handle.
                callback.showStations(null);
            }
        } else {
            Converter<ResponseBody, ErrorResponse> converter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse errorResponse = converter.convert(response.errorBody());
                String error = errorResponse.getMessage();
                // The detail is used when the message is null or "".
                if (TextUtils.isEmpty(error)) {
                    error = errorResponse.getDetail();
                }
                callback.showError(error);
            } catch (Exception e) {
                callback.showError(null);
            }
        }
    }

    @Override
    public void onFailure(Call<List<ChargingStations>> call, Throwable t) {
        // Network or conversion failures carry no server message, so the view falls back to its
        // default text.
        callback.hideLoading();
        callback.showError(null);
    }
}
