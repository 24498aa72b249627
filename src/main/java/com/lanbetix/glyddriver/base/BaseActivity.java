/*
 * Base for activities that tracks network availability and shows error dialogs. A sticky Boolean
 * posted on the EventBus sets networkAvailable; the activity is subscribed only between onResume
 * and onPause, and because the event is sticky, the last posted value is delivered again on each
 * register. Connectivity broadcasts are received only after a subclass calls
 * registerConnectivityReceiver, and onDestroy unregisters the receiver only if it was registered.
 */
package com.lanbetix.glyddriver.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.common.CommonDialog;
import com.lanbetix.glyddriver.common.ConnectivityReceiver;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import myglyd.mahindra.driver.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean networkAvailable;
    private ConnectivityReceiver connectivityReceiver;

    public boolean isActivityAlive() {
        return !isFinishing();
    }
    protected void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * A null or empty message falls back to the generic string resource; the analytics event is
     * inserted even when the activity is finishing and the dialog is not shown.
     */
    public void showError(String message, Context context) {
        String textToDisplay = message == null || message.isEmpty() ? getString(R.string.something_went_wrong): message;
        SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("ERROR_DIALOGUE_SHOWN"));

        CommonDialog commonDialog = new CommonDialog.Builder(getString(R.string.error_text), textToDisplay)
                .build();
        if (isActivityAlive()) {
            commonDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onDestroy() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean isNetworkAvailable) {
        this.networkAvailable = isNetworkAvailable;
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public String getAppVersion(){
        return "1.4.26";
    }
}
