/*
 * Shows the suspended-account layout through data binding and wires up its single button.
 * finishAffinity closes this activity together with the ones beneath it in the same task.
 */
package com.lanbetix.glyddriver.warnings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanbetix.glyddriver.binding.RetryLayoutBinding;

import myglyd.mahindra.driver.R;

/**
 * Where a driver whose login the server refused as suspended ends up. Its button closes the app.
 */
public class AccountSuspendedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragment_suspended is bound as RetryLayoutBinding, whose retryButton is the only control
        // wired up.
        RetryLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_suspended);
        binding.retryButton.setOnClickListener(v -> finishAffinity());
    }
}
