/*
 * Handles the result of the banner request that BannerManager enqueues, reading the manager's
 * context and listener fields directly. A successful response with at least one banner shows them,
 * while an empty or missing body hides the banner; either kind of success records today's date so
 * BannerManager skips refetching that day. An HTTP error hides the banner without recording the
 * date, and a network failure reports an error to the listener.
 */
package com.lanbetix.glyddriver.banner;

import com.lanbetix.glyddriver.api.model.BannerResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the banner request result to the banner manager's listener.
 */
class BannerFetchCallback implements Callback<List<BannerResponseModel>> {

    final BannerManager bannerManager;

    BannerFetchCallback(BannerManager bannerManager) {
        this.bannerManager = bannerManager;
    }

    @Override
    public void onResponse(Call<List<BannerResponseModel>> call, Response<List<BannerResponseModel>> response) {
        // Responses arriving after the banner manager has lost its context are dropped.
        if (bannerManager.context == null) return;
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().size() > 0) {
                bannerManager.listener.showBanners(response.body());
            } else {
                bannerManager.listener.hideBanner();
            }
            AppPreferences.getInstance(bannerManager.context).putString("LAST_BANNER_FETCHED_DATE", DateUtils.getCurrentDate());
        } else {
            bannerManager.listener.hideBanner();
        }
    }

    @Override
    public void onFailure(Call<List<BannerResponseModel>> call, Throwable t) {
        bannerManager.listener.onBannerError();
    }
}
