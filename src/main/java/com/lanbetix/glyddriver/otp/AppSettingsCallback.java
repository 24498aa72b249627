/*
 * Handles the response to the driver-config request by copying each AppConfig value into
 * AppPreferences under a fixed key. Other screens read the values back under the same names.
 * Loading is hidden first on every callback. Completion is signalled after storing, after an
 * unsuccessful or empty response, and after a network failure, so the caller moves on whether or
 * not fresh values arrived. When nothing is stored, the values saved earlier stay in place.
 */
package com.lanbetix.glyddriver.otp;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.config.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AppSettingsCallback implements Callback<AppConfig> {

    final OtpRepositoryImpl repository;
    final OtpRepository.OtpRepositoryCallback callback;
    final AppPreferences preferences;

    AppSettingsCallback(OtpRepositoryImpl repository, OtpRepository.OtpRepositoryCallback callback,
                        AppPreferences preferences) {
        this.repository = repository;
        this.callback = callback;
        this.preferences = preferences;
    }

    @Override
    public void onResponse(Call<AppConfig> call,
                  Response<AppConfig> response) {

        callback.hideLoading();

        // An error status or a missing body skips all writes, leaving the earlier preference
        // values untouched.
        if (!response.isSuccessful() || response.body() == null) {
            callback.onSettingsComplete();
            return;
        }

        AppConfig appConfig = response.body();
        if (appConfig != null) {
            // Readers look values up by these exact key strings, spelling included, so changing a
            // key here without changing every reader breaks the lookup.
            preferences.putInt("ON_TRIP_LOCATION_UPDATE_INTERVAL",
                    appConfig.getTripLocationUpdateInterval());
            preferences.putInt("DEFAULT_LOCATION_UPDDATE_INTERVAL",
                    appConfig.getDefaultLocationUpdateInterval());
            preferences.putInt("NO_SHOW_INTERVAL_IN_SECS",
                    appConfig.getNoShowIntervalInSecs());
            preferences.putInt("NO_SHOW_INTERVAL_IN_SECS_FOR_PRIVILEDGED_CUSTOMER",
                    appConfig.getNoShowIntervalForPrivilegedCustomer());
            preferences.putInt("SEAT_SELECTION_LONG_PRESS_INTERVAL",
                    appConfig.getSeatSelectionLongPressInterval());
            preferences.putInt("GOOGLE_DIRECTION_API_INTERVAL_IN_SECS",
                    appConfig.getGoogleDirectionApiInterval());
            preferences.putString("SUPPORT_NUMBER",
                    appConfig.getSupportNumber());
            preferences.putInt("TRIP_FLOW_POST_TIME_DIFF",
                    appConfig.getTripFlowPostDiff());
            preferences.putInt("AIR_DISTANCE_IN_METRE",
                    appConfig.getAirRadiusDistanceInMetre());

            preferences.putString("GOOGLE_API_KEY",
                    appConfig.getGoogleApiKey());

            preferences.putBoolean("RESET_APP_LOGIC",
                    appConfig.isResetAppLogic());

            preferences.putInt("TRIP_START_ETA_PLUS_TIME_IN_MINUTES", appConfig.getTripStartEtaPlusTimeInMinutes());
            preferences.putInt("BLOCK_CALLING_CUSTOMER_BEFORE_EXPECTED_TIME_IN_MINUTES", appConfig.getBlockCallingCustomerBeforeExpectedTimeInMinutes());
            // Credentials and call-masking values are stored as plain preference strings, like the
            // numeric settings above.
            preferences.putString("AMAZON_S3_ACCESS_KEY",
                    appConfig.getAmazonS3AccessKey());
            preferences.putString("AMAZON_S3_SECRET_KEY",
                    appConfig.getAmazonS3SecretKey());
            preferences.putString("SOLUTIONS_INFINI_API_KEY",
                    appConfig.getSolutionsInfiniApiKey());
            preferences.putString("CALL_MASKING_DID",
                    appConfig.getCallMaskingDidNumber());
            // Stored as true only when the text is True in any case, e.g. true or TRUE. Any other
            // text, such as yes or 1, stores false.
            preferences.putBoolean("DISABLE_CALL_MASKING",
                    appConfig.getDisableCallMasking().equalsIgnoreCase("True"));
            preferences.putString("CALL_MASKING_PROF_NAME",
                    appConfig.getCallMaskingProfileName());
            preferences.putString("CALL_MASKING_VALIDITY",
                    appConfig.getCallMaskingValidityInMins());

            // The banner flag is written last, just before completion is signalled.
            preferences.putBoolean("CHECK_FOR_BANNER",
                    appConfig.isCheckForBanner());

            // Signalled only after every value has been written, so the next step reads the new
            // settings.
            callback.onSettingsComplete();
        }
    }

    @Override
    public void onFailure(Call<AppConfig> call, Throwable throwable) {
        callback.hideLoading();
        callback.onSettingsComplete();
    }
}
