/*
 * Decides whether to request banners for the driver's stored city and hands the answer to a
 * BannerView. fetchBanners checks three stored preferences in order and hides the banner if a trip
 * is active, if the banner check flag is off, or if banners were already fetched today. Only when
 * all three pass does it enqueue an asynchronous request, whose result BannerFetchCallback reports
 * through the same listener and context fields.
 */
package com.lanbetix.glyddriver.banner;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lanbetix.glyddriver.api.model.BannerResponseModel;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.DateUtils;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.DriverService;

import java.util.List;

import retrofit2.Call;

public class BannerManager {

    BannerView listener = null;
    Context context = null;
    ProgressDialog progressDialog = null;

    public interface BannerView {
        void hideBanner();

        void showBanners(List<BannerResponseModel> banners);

        void onBannerError();
    }

    public BannerManager(Context context, BannerView view) {
        this.context = context;
        this.listener = view;
    }

    public void fetchBanners() {

        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getString("CURRENT_TRIP_ID"))) {
            listener.hideBanner();
            return;
        }

        if (!AppPreferences.getInstance(context).getBoolean("CHECK_FOR_BANNER")) {
            listener.hideBanner();
            return;
        }

        // banners are fetched at most once per day
        String lastFetchedDate = AppPreferences.getInstance(context).getString("LAST_BANNER_FETCHED_DATE");
        // Dates are compared as the strings DateUtils.getCurrentDate returns, ignoring case; e.g.
        // a stored date equal to today's string hides the banner without a request.
        if (!TextUtils.isEmpty(lastFetchedDate) && lastFetchedDate.equalsIgnoreCase(DateUtils.getCurrentDate())) {
            listener.hideBanner();
            return;
        }

        Call<List<BannerResponseModel>> callForUpdateBalance = RetrofitClients.getAuthClient().create(DriverService.class)
                .getBanners(AppPreferences.getInstance(context).getString("CURRENT_DRIVER_CITY"));
        callForUpdateBalance.enqueue(new BannerFetchCallback(this));
    }

}
