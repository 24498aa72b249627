package com.lanbetix.glyddriver.banner;

import com.lanbetix.glyddriver.api.model.BannerResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the banner request result to the parent's view.
 */
class BannerFetchCallback implements Callback<List<BannerResponseModel>> {

    final BannerManager parent;

    BannerFetchCallback(BannerManager bannerManager) {
        this.parent = bannerManager;
    }

    @Override
    public void onResponse(Call<List<BannerResponseModel>> call, Response<List<BannerResponseModel>> response) {
        // Responses arriving after the parent has no context are dropped.
        if (parent.context == null) return;
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().size() > 0) {
                parent.listener.showBanners(response.body());
            } else {
                parent.listener.hideBanner();
            }
            // The date is stored only on a successful response, even an empty one. Failed requests
            // are therefore retried on the next fetch that day.
            AppPreferences.getInstance(parent.context).putString("LAST_BANNER_FETCHED_DATE", DateUtils.getCurrentDate());
        } else {
            parent.listener.hideBanner();
        }
    }

    @Override
    public void onFailure(Call<List<BannerResponseModel>> call, Throwable t) {
        parent.listener.onBannerError();
    }
}
