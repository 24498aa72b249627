/*
 * Entry screen that decides where a launch goes. With a stored driver id it first asks
 * AppUpdateChecker. onNoUpdateRequired then fetches the driver config through ConfigCallback,
 * which saves it and opens login. onRequestFailed or a failed fetch instead reveals a retry button
 * that restarts the update check. Without a driver id, login opens after half a second. The
 * handler and progress dialog are cleaned up in onDestroy.
 */
package com.lanbetix.glyddriver.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.binding.ActionButtonBinding;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.common.AppUpdateChecker;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;
import com.lanbetix.glyddriver.login.LoginActivity;
import com.lanbetix.glyddriver.api.RetrofitClients;
import com.lanbetix.glyddriver.retrofit.service.DriverService;
import com.wang.avi.AVLoadingIndicatorView;

import myglyd.mahindra.driver.R;

public class SplashActivity extends AppCompatActivity implements SplashView, AppUpdateChecker.UpdateListener {

	/**
	 * Package-private so ConfigCallback can toggle the retry button.
	 */
	ActionButtonBinding binding = null;
	private AppUpdateChecker appUpdateChecker = null;
	private Dialog progressDialog = null;
	private final Handler handler = new Handler();

	/**
	 * Returns early while the activity is finishing, leaving the dialog for onDestroy to dismiss.
	 */
	public void dismissProgress() {
		if (isFinishing()) {
			return;
		}
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	public void openLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	public void showProgress() {
		if (isFinishing()) {
			return;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Each call builds a new dialog and first dismisses any one still showing, so only one
		// stays on screen.
		progressDialog = new Dialog(this, R.style.Theme_Dialog);
		// requestFeature must run before setContentView, or the window throws.
		progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.progress_view);
		progressDialog.getWindow().setGravity(Gravity.CENTER);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		progressDialog.show();

		AVLoadingIndicatorView loadingView = progressDialog.findViewById(R.id.loading_indicator);
		loadingView.show();
	}

	@Override
	public void onRequestFailed() {
		binding.setButtonVisible(true);
	}

	@Override
	public void onNoUpdateRequired() {
		fetchConfigAndProceed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
		appUpdateChecker = new AppUpdateChecker(SplashActivity.this, this);

		// fetchConfigAndProceed repeats this check, since the update checker can reach it later.
		if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getString("DRIVER_ID"))) {
			appUpdateChecker.checkForUpdate();
		} else {
			// Posted through the shared handler so onDestroy can cancel it.
			handler.postDelayed(() -> openLogin(), 500);
		}

		// Logged on every creation, including recreation after a configuration change.
		SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("LAUNCHING_APP"));

		binding.actionButton.setOnClickListener(v -> {
			binding.setButtonVisible(false);
			appUpdateChecker.checkForUpdate();
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A login still waiting to open is dropped with the screen.
		handler.removeCallbacksAndMessages(null);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Exceptions from dismissing the update checker's dialog are swallowed so super.onStop
		// still runs.
		try {
			if (appUpdateChecker != null) {
				appUpdateChecker.dismissProgressDialog();
			}
		} catch (Exception e) {
		}
		super.onStop();
	}

	public void fetchConfigAndProceed() {
		// Re-reads the driver id; an empty one skips the config request and goes straight to
		// login.
		if (TextUtils.isEmpty(AppPreferences.getInstance(SplashActivity.this).getString("DRIVER_ID"))) {
			openLogin();
		} else {
			showProgress();
			RetrofitClients.getAuthClient()
					.create(DriverService.class)
					.getDriverConfig()
					.enqueue(new ConfigCallback(this));
		}
	}
}
