/*
 * Turns each incoming push message that carries a notification payload into a system notification
 * that opens the splash screen when tapped. onMessageReceived filters for the payload.
 * showNotification builds the tap intent, makes sure the "default" channel exists on Android O and
 * later, and posts the notification.
 */
package com.lanbetix.glyddriver.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanbetix.glyddriver.splash.SplashActivity;

import myglyd.mahindra.driver.R;

public class GlydFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		// Only the notification payload is used; data-only messages have none and show nothing.
		if (remoteMessage.getNotification() != null) {
			showNotification(remoteMessage.getNotification());
		}
	}

	private void showNotification(RemoteMessage.Notification remoteMessage) {
		Intent intent = new Intent(this, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ONE_SHOT lets this pending intent fire only once, so a tap opens the splash screen
		// a single time.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Creating a channel whose id already exists does not duplicate it, so doing this on
			// every message keeps the channel present without a separate setup step.
			NotificationChannel notificationChannel = new NotificationChannel(
					"default", "GLYD", NotificationManager.IMPORTANCE_DEFAULT);

			notificationChannel.setDescription("APP_NOTIFICATION");
			notificationManager.createNotificationChannel(notificationChannel);
		}

		// Uses the same "default" channel id as above; on versions before O the id is ignored.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default");

		notificationBuilder.setSmallIcon(R.drawable.ic_glyd_notification);
		notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_glyd_launcher_icon));
		notificationBuilder.setContentTitle(remoteMessage.getTitle());
		notificationBuilder.setContentText(remoteMessage.getBody());
		notificationBuilder.setAutoCancel(false);
		notificationBuilder.setSound(defaultSoundUri);
		notificationBuilder.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The fixed id 0 makes each new message replace the previous notification instead of
		// stacking.
		notificationManager.notify(0, notificationBuilder.build());
	}
}
