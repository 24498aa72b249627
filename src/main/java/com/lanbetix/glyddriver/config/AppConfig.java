/*
 * Holds server-supplied app configuration that Gson deserializes. Each field is bound to the JSON
 * key in its @SerializedName, and getters expose the values read-only. A key missing from the JSON
 * leaves the Java default, so numbers read 0, flags false and strings null. Several getters drop
 * the unit from their name, and the unit then shows only in the JSON key.
 */
package com.lanbetix.glyddriver.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    /**
     * Fields are package-private, so code in this package can read or change them directly,
     * without the getters.
     */
    @SerializedName("block_calling_customer_before_expected_time_in_minutes")
    int blockCallingCustomerBeforeExpectedTimeInMinutes;

    /**
     * This key names no unit, unlike the on-trip interval below, whose key says seconds.
     */
    @SerializedName("default_location_update_interval")
    int defaultLocationUpdateInterval;

    @SerializedName("support_number")
    String supportNumber;

    public String getSupportNumber() {
        return supportNumber;
    }

    /**
     * Returned by getTripLocationUpdateInterval, whose name drops the unit; the key says seconds,
     * so a caller scheduling in milliseconds must multiply, turning 30 into 30000.
     */
    @SerializedName("on_trip_location_update_interval_in_secs")
    int tripLocationUpdateIntervalInSecs;

    /**
     * The no-show wait is in seconds per its key; the privileged-customer value below has its own
     * key, which names no unit.
     */
    @SerializedName("no_show_interval_in_secs")
    int noShowIntervalInSecs;

    public int getNoShowIntervalInSecs() {
        return noShowIntervalInSecs;
    }

    @SerializedName("no_show_interval_for_privileged_customer")
    int noShowIntervalForPrivilegedCustomer;

    public int getNoShowIntervalForPrivilegedCustomer() {
        return noShowIntervalForPrivilegedCustomer;
    }

    /**
     * The key gives milliseconds, unlike the second-based intervals, so
     * getSeatSelectionLongPressInterval is already in ms.
     */
    @SerializedName("seat_selection_long_press_interval_in_milli_secs")
    int seatSelectionLongPressIntervalInMilliSecs;

    @SerializedName("reset_app_logic")
    boolean resetAppLogic;

    public boolean isResetAppLogic() {
        return resetAppLogic;
    }

    /**
     * Exposed as getGoogleDirectionApiInterval, whose name drops the seconds unit given in the
     * key.
     */
    @SerializedName("google_direction_api_interval_in_secs")
    int googleDirectionApiIntervalInSecs;

    public int getAirRadiusDistanceInMetre() {
        return airRadiusDistanceInMetre;
    }

    @SerializedName("air_radius_distance_in_metre")
    int airRadiusDistanceInMetre;

    @SerializedName("trip_start_eta_plus_time_in_minutes")
    int tripStartEtaPlusTimeInMinutes;

    /**
     * The credentials arrive in the config payload and are handed out as plain strings through
     * their getters.
     */
    @SerializedName("amazon_s3_access_key")
    String amazonS3AccessKey;

    public String getAmazonS3AccessKey() {
        return amazonS3AccessKey;
    }

    public String getAmazonS3SecretKey() {
        return amazonS3SecretKey;
    }

    @SerializedName("amazon_s3_secret_key")
    String amazonS3SecretKey;

    @SerializedName("solutions_infini_api_key")
    String solutionsInfiniApiKey;

    public String getCallMaskingDidNumber() {
        return callMaskingDidNumber;
    }

    @SerializedName("call_masking_did_number")
    String callMaskingDidNumber;

    /**
     * Kept as a string, not a boolean, so callers must compare or parse its text themselves.
     */
    public String getDisableCallMasking() {
        return disableCallMasking;
    }

    @SerializedName("disable_call_masking")
    String disableCallMasking;

    @SerializedName("call_masking_profile_name")
    String callMaskingProfileName;

    public String getCallMaskingProfileName() {
        return callMaskingProfileName;
    }

    public String getCallMaskingValidityInMins() {
        return callMaskingValidityInMins;
    }

    /**
     * Also a string, though its key says it holds minutes, so callers must parse it before doing
     * arithmetic with it.
     */
    @SerializedName("call_masking_validity_in_mins")
    String callMaskingValidityInMins;

    public String getSolutionsInfiniApiKey() {
        return solutionsInfiniApiKey;
    }

    public int getTripStartEtaPlusTimeInMinutes() {
        return tripStartEtaPlusTimeInMinutes;
    }

    public int getDefaultLocationUpdateInterval() {
        return defaultLocationUpdateInterval;
    }

    public int getGoogleDirectionApiInterval() {
        return googleDirectionApiIntervalInSecs;
    }

    public int getTripLocationUpdateInterval() {
        return tripLocationUpdateIntervalInSecs;
    }

    public int getSeatSelectionLongPressInterval() {
        return seatSelectionLongPressIntervalInMilliSecs;
    }

    public int getBlockCallingCustomerBeforeExpectedTimeInMinutes() {
        return blockCallingCustomerBeforeExpectedTimeInMinutes;
    }

    public int getTripFlowPostDiff() {
        return tripFlowPostDiff;
    }

    /**
     * Neither the key nor the getter names a unit for this value.
     */
    @SerializedName("trip_flow_post_diff")
    int tripFlowPostDiff;

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    @SerializedName("google_api_key")
    String googleApiKey;

    /**
     * Read through isCheckForBanner; it is false when the key is absent.
     */
    @SerializedName("check_for_banner")
    boolean checkForBanner;

    public boolean isCheckForBanner() {
        return checkForBanner;
    }
}
