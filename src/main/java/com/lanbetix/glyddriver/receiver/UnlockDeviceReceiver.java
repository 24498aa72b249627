/*
 * Restarts the background operations service when the user unlocks the device, but only if the
 * driver and the vehicle are both recorded as checked in. Other actions and null intents are
 * ignored.
 */
package com.lanbetix.glyddriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.common.AppPreferences;

public class UnlockDeviceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("--------", "UnlockDeviceReceiver");
		if (intent != null) {
			if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
				boolean driverCheckedIn = AppPreferences.getInstance(context).getBoolean("DRIVER_CHECKED_IN");
				boolean vehicleCheckedIn = AppPreferences.getInstance(context).getBoolean("VEHICLE_CHECKED_IN");

				// From Android O a service started from the background must go through
				// startForegroundService and then call startForeground promptly; older versions
				// use plain startService.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					if (driverCheckedIn && vehicleCheckedIn)
						context.startForegroundService(BackgroundOperationsManagerService.newIntent(context));
				} else {
					if (driverCheckedIn && vehicleCheckedIn)
						context.startService(BackgroundOperationsManagerService.newIntent(context));
				}
			}
		}
	}
}
