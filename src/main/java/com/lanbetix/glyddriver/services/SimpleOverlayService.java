/*
 * Shows a floating icon bubble through OverlayManager while the service runs. onStartCommand swaps
 * in a fresh bubble each time. Tapping the bubble removes it, stops the service and reopens
 * HomeActivity; the last listener passed to addBubble also stops the service.
 */
package com.lanbetix.glyddriver.services;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.ImageView;

import com.lanbetix.glyddriver.customwidgets.overlay.OverlayManager;
import com.lanbetix.glyddriver.home.HomeActivity;

import myglyd.mahindra.driver.R;

public class SimpleOverlayService extends Service {

	private OverlayManager overlayManager;
	private ImageView bubbleView;

	@Override
	public void onCreate() {
		super.onCreate();
		overlayManager = new OverlayManager(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Removal happens only while attached, so a bubble the tap handler already took down is
		// not removed twice.
		if (overlayManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (bubbleView.isAttachedToWindow()) {
				overlayManager.removeBubble(bubbleView);
			}
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command replaces the bubble; an earlier one still shown is removed first.
		if (bubbleView != null && bubbleView.isAttachedToWindow()) {
			overlayManager.removeBubble(bubbleView);
		}
		bubbleView = new ImageView(this);
		bubbleView.setImageResource(R.mipmap.ic_launcher_recent_round);

		overlayManager.addBubble(bubbleView,
				view -> {
					overlayManager.removeBubble(bubbleView);
					bubbleView = new ImageView(this);
					bubbleView.setImageResource(R.mipmap.ic_launcher);
					stopSelf();
					Intent intent12 = new Intent(this, HomeActivity.class);
					// NEW_TASK is needed to start an activity from a service context; CLEAR_TASK
					// empties the task it lands in first.
					intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent12);
				},
				view -> false,
				(view, position) -> {
					stopSelf();
				});

		// If the process is killed, the system does not recreate the service, so the bubble does
		// not come back on its own.
		return START_NOT_STICKY;
	}
}
