/*
 * Asks the server for the latest version code and, when the installed build is older, shows a
 * blocking update dialog; otherwise it reports back through UpdateListener. The check is skipped
 * entirely while a trip id is stored. VersionCheckCallback handles the response, reading this
 * object's context and listener.
 */
package com.lanbetix.glyddriver.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.DriverVersionService;

public class AppUpdateChecker {

    Context context;
    private int pendingVersion = -1;
    ProgressDialog progressDialog = null;
    UpdateListener listener;

    public AppUpdateChecker(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void checkForUpdate() {
        // An empty or missing CURRENT_TRIP_ID means the network request is made; otherwise the
        // listener hears onNoUpdateRequired at once.
        String tripId = AppPreferences.getInstance(context).getString("CURRENT_TRIP_ID");
        if (TextUtils.isEmpty(tripId)) {
            RetrofitClients.getAuthClient().create(DriverVersionService.class).getCurrentVersion().enqueue(new VersionCheckCallback(this));
        } else {
            listener.onNoUpdateRequired();
        }
    }

    /**
     * The version argument is not used, and no listener callback follows in either branch, so the
     * caller is left waiting while the dialog shows.
     */
    final void showUpdateDialog(String currentVersion) {
        if (context == null) {
            return;
        }
        DialogHelper.showUpdateAvailableDialog(context);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public interface UpdateListener {
        void onRequestFailed();

        void onNoUpdateRequired();
    }
}
