/*
 * Shows the low-charge screen. Its message carries the VEHICLE_CHARGE value read from
 * AppPreferences, its button swaps in ChargingStationsFragment, and its refresh icon asks the host
 * activity to refresh the driver status. Both clicks also insert an analytics event through the
 * application database's eventDao. The host is looked up in onActivityCreated, which the fragment
 * lifecycle runs after onCreateView, so the click handlers read it at click time rather than when
 * they are set. If the activity is not a ProgressListener, host stays null and a refresh click
 * only records its event.
 */
package com.lanbetix.glyddriver.lowcharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.activity.ProgressListener;
import com.lanbetix.glyddriver.binding.LowChargeBaseBinding;
import com.lanbetix.glyddriver.chargingstations.ChargingStationsFragment;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent;

import myglyd.mahindra.driver.R;

public class LowChargeFragment extends Fragment {

    private LowChargeBaseBinding binding = null;
    /**
     * Stays null until onActivityCreated casts the activity, and stays null if that cast fails.
     */
    private ProgressListener host = null;

    /**
     * Creates the fragment without an arguments bundle, so every instance starts the same.
     */
    public static LowChargeFragment newInstance() {
        LowChargeFragment fragment = new LowChargeFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // If the activity is not a ProgressListener the cast throws and host stays null; if
            // hideMessage throws, host is already set.
            host = (ProgressListener) getActivity();
            host.hideMessage();
        } catch (Exception e) {
            // The host activity is optional here; failures are ignored
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_low_charge, container, false);

        // Dynamic text with the stored vehicle charge
        String vehicleCharge = AppPreferences.getInstance(getActivity()).getString("VEHICLE_CHARGE");
        binding.lowChargeText.setText(getString(R.string.charge_low_description, vehicleCharge));

        binding.checkOutButton.setText(getString(R.string.show_nearest_charging_stations));

        /* Showing charging stations on button click */
        binding.checkOutButton.setOnClickListener(view -> {
            ChargingStationsFragment chargingStationsFragment = ChargingStationsFragment.newInstance();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment content_layout holds, and addToBackStack lets Back
            // undo the swap and show this screen again.
            fragmentTransaction.replace(R.id.content_layout, chargingStationsFragment, "ChargingStationsFragment");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            // commit only schedules the swap, so the event is inserted before the new screen
            // appears.
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("NAVIGATE_TO_CHARGING_STATIONS_SCREEN"));
        });

        binding.refreshIcon.setOnClickListener(v -> {
            if (host != null) {
                host.refreshDriverStatus();
            }
            SSMSApplication.getDatabase().eventDao().insertEvent(new AnalyticsEvent("LOW_CHARGE_SCREEN_REFRESH_BUTTON_CLICKED"));
        });
        return binding.getRoot();
    }

}
