package com.lanbetix.glyddriver.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Reacts to a broadcast whose packages extra names the dev build package; each matching entry
 * starts its own watcher thread.
 */
public class UninstallIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("---------", "onReceive uninstall");
		// This is null when the broadcast carries no packages extra, and then nothing happens.
		String pkgs[] = intent.getStringArrayExtra("android.intent.extra.PACKAGES");
		if (pkgs != null) {
			for (String pkgName : pkgs) {
				if (pkgName != null && pkgName.equals("com.lanbetix.glyddriver.dev")) {
					new UninstallWatcher(context).start();
				}
			}
		}
	}

	// Polls the foreground activity until the uninstaller or the app manager screen shows up.
	class UninstallWatcher extends Thread {
		boolean finished = false;
		ActivityManager activityManager = null;
		Context context = null;

		public UninstallWatcher(Context context) {
			this.context = context;
			this.activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
		}

		@Override
		public void run() {
			// Looper.prepare lets Toast.makeText run on this worker thread; Looper.loop then runs
			// for the toast's time and quits, so the thread ends.
			Looper.prepare();
			while (!finished) {
				// Polls without sleeping. Index 0 is the most recently active task.
				String str = activityManager.getRunningTasks(10).get(0).topActivity.getClassName();
				Log.e("---------", "CURRENT Activity ::" + str);

				if (str.equals("com.android.packageinstaller.UninstallerActivity")) {
					finished = true;
					Toast.makeText(context, "Done with preuninstallation tasks... Exiting Now", Toast.LENGTH_SHORT).show();
				} else if (str.equals("com.android.settings.ManageApplications")) {
					finished = true;
				}
			}
			new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 3500);
			Looper.loop();
		}
	}
}
