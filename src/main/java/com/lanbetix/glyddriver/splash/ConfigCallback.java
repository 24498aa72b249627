/*
 * Handles the driver-configuration reply for SplashActivity. A successful reply with a body is
 * copied field by field into AppPreferences, and then login opens. An unsuccessful reply, an empty
 * body or a network failure instead reveals the retry button. Every outcome first dismisses the
 * progress dialog shown before the request.
 */
package com.lanbetix.glyddriver.splash;

import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.config.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigCallback implements Callback<AppConfig> {

	final SplashActivity activity;

	ConfigCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
		activity.dismissProgress();
		// HTTP error codes arrive here rather than in onFailure, so they need their own retry
		// path.
		if (!response.isSuccessful() || response.body() == null) {
			activity.binding.setButtonVisible(true);
			return;
		}
		final AppConfig appConfig = response.body();
		// Already known to be non-null from the check above. Every value is stored before
		// openLogin, so later screens read the new config.
		if (appConfig != null) {
			AppPreferences.getInstance(activity).putInt(
					"ON_TRIP_LOCATION_UPDATE_INTERVAL", appConfig.getTripLocationUpdateInterval());
			AppPreferences.getInstance(activity).putInt(
					"DEFAULT_LOCATION_UPDDATE_INTERVAL", appConfig.getDefaultLocationUpdateInterval());
			AppPreferences.getInstance(activity).putInt(
					"NO_SHOW_INTERVAL_IN_SECS", appConfig.getNoShowIntervalInSecs());
			AppPreferences.getInstance(activity).putInt(
					"NO_SHOW_INTERVAL_IN_SECS_FOR_PRIVILEDGED_CUSTOMER", appConfig.getNoShowIntervalForPrivilegedCustomer());
			AppPreferences.getInstance(activity).putInt(
					"SEAT_SELECTION_LONG_PRESS_INTERVAL", appConfig.getSeatSelectionLongPressInterval());
			AppPreferences.getInstance(activity).putInt(
					"GOOGLE_DIRECTION_API_INTERVAL_IN_SECS", appConfig.getGoogleDirectionApiInterval());
			AppPreferences.getInstance(activity).putString("SUPPORT_NUMBER", appConfig.getSupportNumber());
			AppPreferences.getInstance(activity).putInt("TRIP_FLOW_POST_TIME_DIFF", appConfig.getTripFlowPostDiff());
			AppPreferences.getInstance(activity).putInt("AIR_DISTANCE_IN_METRE", appConfig.getAirRadiusDistanceInMetre());
			AppPreferences.getInstance(activity).putString("GOOGLE_API_KEY", appConfig.getGoogleApiKey());
			AppPreferences.getInstance(activity).putBoolean("RESET_APP_LOGIC", appConfig.isResetAppLogic());
			AppPreferences.getInstance(activity).putInt(
					"TRIP_START_ETA_PLUS_TIME_IN_MINUTES", appConfig.getTripStartEtaPlusTimeInMinutes());
			AppPreferences.getInstance(activity).putInt(
					"BLOCK_CALLING_CUSTOMER_BEFORE_EXPECTED_TIME_IN_MINUTES",
					appConfig.getBlockCallingCustomerBeforeExpectedTimeInMinutes());
			AppPreferences.getInstance(activity).putString("AMAZON_S3_ACCESS_KEY", appConfig.getAmazonS3AccessKey());
			AppPreferences.getInstance(activity).putString("AMAZON_S3_SECRET_KEY", appConfig.getAmazonS3SecretKey());
			AppPreferences.getInstance(activity).putString("SOLUTIONS_INFINI_API_KEY", appConfig.getSolutionsInfiniApiKey());
			AppPreferences.getInstance(activity).putString("CALL_MASKING_DID", appConfig.getCallMaskingDidNumber());
			// Stored as true only when the server string is "True" in any letter case; any other
			// text gives false.
			AppPreferences.getInstance(activity).putBoolean("DISABLE_CALL_MASKING", appConfig.getDisableCallMasking().equalsIgnoreCase("True"));
			AppPreferences.getInstance(activity).putString("CALL_MASKING_PROF_NAME", appConfig.getCallMaskingProfileName());
			// Validity is kept as a string, unlike the numeric intervals stored with putInt.
			AppPreferences.getInstance(activity).putString("CALL_MASKING_VALIDITY", appConfig.getCallMaskingValidityInMins());
			AppPreferences.getInstance(activity).putBoolean("CHECK_FOR_BANNER", appConfig.isCheckForBanner());
			// This is the only path in the callback that leaves the splash screen; openLogin also
			// finishes the activity.
			activity.openLogin();
		}
	}

	@Override
	public void onFailure(Call<AppConfig> call, Throwable t) {
		// Transport or parsing failures land here. The button lets the user restart the update
		// check.
		activity.dismissProgress();
		activity.binding.setButtonVisible(true);
	}
}
