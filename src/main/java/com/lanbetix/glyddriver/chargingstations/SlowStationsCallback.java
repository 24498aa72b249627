/*
 * Handles the slow-station request the same way the other two callback classes do. It calls
 * hideLoading first, then passes a non-empty list to showStations, or null when the list is empty.
 * On an unsuccessful response, the error body is converted to ErrorResponse with the authenticated
 * client's converter, and its message is reported, or its detail when the message is empty.
 * Conversion errors and call failures report null, and the screen replaces that with
 * no_internet_connection.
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

class SlowStationsCallback implements Callback<List<ChargingStations>> {

    final StationsRepositoryImpl repository;
    final StationsRepository.StationsCallback callback;

    SlowStationsCallback(StationsRepositoryImpl repository, StationsRepository.StationsCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<ChargingStations>> call, Response<List<ChargingStations>> response) {
        callback.hideLoading();
        // A 2xx response with a null body is treated like an error response and ends up in the
        // parsing branch.
        if (response.isSuccessful() && response.body() != null) {
            List<ChargingStations> slowStations = response.body();
            if (slowStations != null && slowStations.size() > 0){
                callback.showStations(slowStations);
            }else{
                // An empty result becomes null, which the view shows as no stations found.
                callback.showStations(null);
            }
        } else {
            Converter<ResponseBody, ErrorResponse> converter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse errorResponse = converter.convert(response.errorBody());
                String error = errorResponse.getMessage();
                // The detail is used only when the message is null or empty.
                if (TextUtils.isEmpty(error)){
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
        // A failed call still hides the progress frame before reporting the default error.
        callback.hideLoading();
        callback.showError(null);
    }
}
