package com.lanbetix.glyddriver.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Detects fake locations, both by {@link Location#isFromMockProvider()} and by
 * looking for known fake GPS apps among the running packages.
 */
public class FakeLocationDetector {

    // Package names of known fake GPS apps.
    private static final String[] FAKE_LOCATION_APPS = {
            "com.lkr.fakelocation",
            "org.hola.gpslocation",
            "com.gsmartstudio.fakegps",
            "com.dreams.studio.apps.fake.gps.loaction.changer",
            "fakegpschanger.fakegpsjoystick.fakegpslocation.fakegpsspoofer",
            "com.idans.fakelocation",
            "com.usefullapps.fakegpslocationpro",
            "com.blogspot.newapphorizons.fakegps",
            "com.fly.gps",
            "com.xdoapp.virtualphonenavigation",
            "com.fakegps.mock",
            "com.lexa.fakegps",
            "sinhhuynh.map.fakelocation",
            "com.incorporateapps.fakegps.fre",
            "com.ltp.pro.fakelocation",
            "fr.dvilleneuve.lockito"
    };

    private static final long[] VIBRATION_PATTERN = new long[]{1000L, 1000L, 1000L, 1000L};
    private static Vibrator vibrator = null;

    /**
     * Get the device manufacturer and model details.
     *
     * @return manufacturer + model details.
     */
    public static String getDeviceModel() {
        // Skips the manufacturer when the model already starts with it, so it is not printed
        // twice. startsWith is case-sensitive: "samsung" with "SM-G960F" gives "Samsung SM-G960F".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context ctx) {
        // Returns "" when the permission is missing, the service is unavailable or the lookup
        // throws.
        TelephonyManager telephonyManager = null;
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return "";
            } else {
                try {
                    return telephonyManager.getDeviceId();
                } catch (Exception e) {
                }
            }
        } else {
            return "";
        }
        return "";
    }

    /**
     * Make each word start with upper case character.
     *
     * @param string - Word/Phrase passed in to capitalize.
     * @return string - formatted String.
     */
    private static String capitalizeWords(String string) {
        // Null and "" are returned as given.
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        char[] charArray = string.toCharArray();
        boolean isFirst = true;
        StringBuilder sb = new StringBuilder();
        for (char aCharArray : charArray) {
            // Only letters end the "first" state, so leading digits are skipped over: "1plus one"
            // becomes "1Plus One". Only whitespace starts a new word, so "x-ray" becomes "X-ray".
            if (isFirst && Character.isLetter(aCharArray)) {
                aCharArray = Character.toUpperCase(aCharArray);
                isFirst = false;
            } else {
                if (Character.isWhitespace(aCharArray)) {
                    isFirst = true;
                }
            }
            sb.append(aCharArray);
        }
        return sb.toString();
    }


    /**
     * To decide whether a given location is mocked or not.
     *
     * @return {@code true} - if mocked. {@code false} - Normal location.
     */
    public static boolean isMockLocation(Location location, Context context) {

        // Below API 18 there is no per-location flag, so the global developer setting is read and
        // the location is ignored. If reading it throws, "0" stays and the result is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (context == null) {
                return false;
            }

            String mockLocation = "0";
            try {
                mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            } catch (Exception e) {
            }
            return !mockLocation.equals("0");
        }

        // from API 18 onwards use the location's own flag.
        return location != null && location.isFromMockProvider();
    }

    /**
     * Checks whether a known fake location app that requests the mock location permission is running.
     *
     * @return {@code true} - if such an app is running. {@code false} - otherwise.
     */
    public static boolean hasMockLocationApps(Context context) {

        // first get all running packages.
        List<String> packageNames = getRunningPackageNames(context, false);


        // Walks backwards so removing by index does not skip the element that slides into the
        // freed slot.
        for (int i = packageNames.size() - 1; i >= 0; i--) {
            // filter which are having access to mock location permission.
            if (!hasRequestedPermission(context, packageNames.get(i), Manifest.permission.ACCESS_MOCK_LOCATION)) {
                packageNames.remove(i);
            }
        }

        // Now check if the packages matching any Mock location Apps.
        if (packageNames.size() > 0) {
            // Keeps only names on the known list; anything left means at least one known fake GPS
            // app is running with the mock permission.
            Iterator<String> runningPackages = packageNames.iterator();

            while (runningPackages.hasNext()) {
                String current = runningPackages.next();
                if (!Arrays.asList(FAKE_LOCATION_APPS).contains(current)) {
                    runningPackages.remove();
                }
            }
            if (packageNames.size() > 0) {
                return true;
            }
        }
        return false;
    }

    // -----------------------------------------------------------------------------------------------------------------------------------------------
    // Helper Methods.

    /**
     * Get the packages of all running processes, tasks and services.
     *
     * @param systemApp whether system packages are kept.
     * @return List<String> all running packages.
     */
    private static List<String> getRunningPackageNames(Context context, boolean systemApp) {
        // Null context or missing service gives an empty list, so callers see "no fake apps"
        // rather than an exception.
        if (context == null) {
            return new ArrayList<String>();
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return new ArrayList<String>();
        }

        List<String> packageNames = new ArrayList<String>();

        // get all running apps
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningProcesses) {
                packageNames.addAll(Arrays.asList(appProcessInfo.pkgList));
            }
        }
        // get the top activities of running tasks
        try {
            // Wrapped in try because this call may throw on some platform versions. Since API 21
            // it returns only the caller's own tasks, so this source adds little there.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1000);
            for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
                packageNames.add(runningTask.topActivity.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // get all running services
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(1000);
        // Each source is capped at 1000 entries.
        for (ActivityManager.RunningServiceInfo activityManager1 : runningServices) {
            packageNames.add(activityManager1.service.getPackageName());
        }
        // delete duplicate
        packageNames = new ArrayList<String>(new HashSet<String>(packageNames));

        // Walks backwards for the same index-removal reason as in hasMockLocationApps.
        if (!systemApp) {
            for (int i = packageNames.size() - 1; i >= 0; i--) {
                if (isSystemPackage(context, packageNames.get(i))) {
                    packageNames.remove(i);
                }
            }
        }
        return packageNames;
    }

    /**
     * Helper Function to determine whether each package passed matches a system App or not.
     *
     * @return {@code true} if a System App, {@code false} Otherwise.
     */
    private static boolean isSystemPackage(Context context, String packageName) {
        // A package that cannot be found counts as non-system, so it stays in the list.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Whether the given package requests the given permission.
     */
    private static boolean hasRequestedPermission(Context context, String packageName, String permission) {

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null for a package that requests none. An unknown package
            // also yields false.
            if (packageInfo.requestedPermissions != null) {
                for (String requestedPermission : packageInfo.requestedPermissions) {
                    if (requestedPermission.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;

    }

    public static void callNumber(String number, Activity activity){
        try {
            // Below API 23 the permission is granted at install time, so the call is placed
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + number));
                activity.startActivity(intent);
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // On this path no call is placed; the result arrives with request code 100 in
                    // the activity's permission callback.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + number));
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
