/*
 * Registered for connectivity broadcasts; each broadcast reads the active network and posts the
 * result on EventBus's default bus.
 */
package com.lanbetix.glyddriver.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts whether the network is available, as a sticky Boolean, on every connectivity change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Posted as sticky, so a subscriber that registers later still gets the last state. No
        // active network counts as false.
        EventBus.getDefault().postSticky(networkInfo != null && networkInfo.isConnected());
    }
}
