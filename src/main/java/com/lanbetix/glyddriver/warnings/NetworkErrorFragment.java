/*
 * Offers one retry from the network-error layout. Pressing it removes this fragment through the
 * parent's fragment manager and asks the host activity for the driver status again, so the host
 * decides what Home shows next.
 */
package com.lanbetix.glyddriver.warnings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbetix.glyddriver.activity.ProgressListener;
import com.lanbetix.glyddriver.binding.NoInternetBaseBinding;

import myglyd.mahindra.driver.R;

/**
 * Shown in Home when the driver's status can't be fetched. Retry asks the host for it again.
 */
public class NetworkErrorFragment extends Fragment {

    public static Fragment newInstance() {
        return new NetworkErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching (false), because the fragment manager adds the returned root
        // to the container itself.
        NoInternetBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_error, container, false);
        binding.retryButton.setOnClickListener(v -> {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            ((ProgressListener) getActivity()).refreshDriverStatus();
        });
        return binding.getRoot();
    }
}
