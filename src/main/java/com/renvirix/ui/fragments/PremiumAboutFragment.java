/*
 * Shows a static page inflated from the premium layout, with no logic of its own; getInstance only
 * creates a new fragment.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvirix.databinding.FragmentPremiumBinding;

/**
 * Describes the premium features (PremiumAboutActivity's content).
 */
public class PremiumAboutFragment extends Fragment {

    public static final String TAG = "PremiumAboutFragment";

    public static PremiumAboutFragment getInstance() {
        return new PremiumAboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not kept; attach is false, so the container only supplies layout
        // parameters and the fragment system adds the view.
        return FragmentPremiumBinding.inflate(inflater, container, false).getRoot();
    }
}
