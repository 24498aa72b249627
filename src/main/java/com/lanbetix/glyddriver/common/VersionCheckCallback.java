/*
 * Handles the version request started by AppUpdateChecker, comparing the server's current_version
 * with the installed versionCode.
 */
package com.lanbetix.glyddriver.common;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VersionCheckCallback implements Callback<JsonObject> {
    final AppUpdateChecker owner;

    VersionCheckCallback(AppUpdateChecker owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Without a context, neither the package lookup nor the dialog can run, so the response is
        // dropped and the listener hears nothing.
        if (owner.context == null) return;

        if (response.isSuccessful()) {
            try {
                // The field arrives as a string: "42" parses to 42, so an installed versionCode of
                // 41 shows the dialog, while 42 or more does not.
                int currentVersion = Integer.parseInt(response.body().get("current_version").getAsString());
                int appInstalledVersion = owner.context.getPackageManager().getPackageInfo(owner.context.getPackageName(), 0).versionCode;

                if (appInstalledVersion < currentVersion) {
                    owner.showUpdateDialog(String.valueOf(currentVersion));
                } else {
                    owner.listener.onNoUpdateRequired();
                }
            } catch (Exception e) {
                // A parse error, a missing field or a package lookup failure counts as no update;
                // only onFailure reports onRequestFailed.
                owner.listener.onNoUpdateRequired();
            }
        } else {
            owner.listener.onNoUpdateRequired();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        owner.listener.onRequestFailed();
    }
}
