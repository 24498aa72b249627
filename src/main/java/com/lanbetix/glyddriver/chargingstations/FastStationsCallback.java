/*
 * Handles the fast-station request the same way the other two callback classes do. It calls
 * hideLoading first, then showStations for a successful response, with null standing in for an
 * empty list. For an unsuccessful response it parses the error body into ErrorResponse with the
 * authenticated client's converter and reports the message, falling back to the detail when the
 * message is empty. A parsing failure, or a failed call, reports null so the view uses its default
 * text.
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

class FastStationsCallback implements Callback<List<ChargingStations>> {

    final StationsRepositoryImpl repository;
    final StationsRepository.StationsCallback callback;

    FastStationsCallback(StationsRepositoryImpl repository, StationsRepository.StationsCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<ChargingStations>> call, Response<List<ChargingStations>> response) {
        callback.hideLoading();
        // A 2xx response with a null body is treated like an error response and ends up in the
        // parsing branch.
        if (response.isSuccessful() && response.body() != null) {
            List<ChargingStations> fastStations = response.body();
            if (fastStations != null && fastStations.size() > 0){
                callback.showStations(fastStations);
            }else{
                // Null rather than an empty list, so the screen shows its "no stations found"
                // text.
                callback.showStations(null);
            }
        } else {
            Converter<ResponseBody, ErrorResponse> converter = RetrofitClients.getAuthClient().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                ErrorResponse errorResponse = converter.convert(response.errorBody());
                String error = errorResponse.getMessage();
                // An empty or null message falls back to the detail field.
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
