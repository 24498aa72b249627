/*
 * Shows the suspended layout with one button whose click finishes the host activity; the fragment
 * keeps no state.
 */
package com.lanbetix.glyddriver.warnings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbetix.glyddriver.binding.RetryLayoutBinding;

import myglyd.mahindra.driver.R;

/**
 * Shown in Home when the server reports the driver as suspended. Its button closes the app.
 */
public class SuspendedFragment extends Fragment {

    public static Fragment newInstance() {
        return new SuspendedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RetryLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_suspended, container, false);
        // Finishing the host is the button's only action: the binding field is called retryButton,
        // but nothing is fetched again.
        binding.retryButton.setOnClickListener(v -> getActivity().finish());
        return binding.getRoot();
    }
}
