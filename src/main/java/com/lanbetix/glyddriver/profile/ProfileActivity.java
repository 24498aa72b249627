/*
 * Shows the driver's stored mobile number, name, vehicle model and registration number from
 * AppPreferences in a data-bound layout, with a back button that closes the screen. The layout is
 * built inside the registerConnectivityReceiver override, which onCreate calls right after
 * super.onCreate.
 */
package com.lanbetix.glyddriver.profile;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lanbetix.glyddriver.base.BaseActivity;
import com.lanbetix.glyddriver.binding.VehicleDetailsBinding;
import com.lanbetix.glyddriver.common.AppPreferences;

import myglyd.mahindra.driver.R;

public class ProfileActivity extends BaseActivity {

    private VehicleDetailsBinding binding = null;

    /**
     * Runs the base registration first, then inflates and fills the layout, so each call
     * re-inflates the screen and reads the preferences again.
     */
    @Override
    protected void registerConnectivityReceiver() {
        super.registerConnectivityReceiver();
        binding = (VehicleDetailsBinding)DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // Each field shows whatever string AppPreferences returns for its key at the moment the
        // screen is built.
        binding.mobileText.setText(AppPreferences.getInstance(this).getString("USER_MOBILE_NUMBER"));
        binding.modelText.setText(AppPreferences.getInstance(this).getString("VEHICLE_MODEL"));
        binding.registrationText.setText(AppPreferences.getInstance(this).getString("VEHICLE_NUMBER"));
        binding.nameText.setText(AppPreferences.getInstance(this).getString("DRIVER_NAME"));

        binding.backButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerConnectivityReceiver();
    }
}
