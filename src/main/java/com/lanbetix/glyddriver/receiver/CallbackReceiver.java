/*
 * Forwards every broadcast it receives to the ReceiverCallback given at construction, ignoring the
 * context, action and extras.
 */
package com.lanbetix.glyddriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallbackReceiver extends BroadcastReceiver {

	private ReceiverCallback callback;

	public CallbackReceiver(ReceiverCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		callback.onCallback();
	}
}
