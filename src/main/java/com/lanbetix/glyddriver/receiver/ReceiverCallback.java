/*
 * Single no-argument hook that CallbackReceiver calls once for each broadcast it receives.
 */
package com.lanbetix.glyddriver.receiver;

public interface ReceiverCallback {

	void onCallback();
}
