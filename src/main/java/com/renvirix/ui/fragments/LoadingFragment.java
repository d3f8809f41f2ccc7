/*
 * Inflates fragment_loading_layout, which must have a RelativeLayout root, and adds a ProgressBar
 * built in code. Centred wrap-content layout params keep the spinner small and in the middle,
 * whatever the container's size.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvirix.R;

/**
 * Fills its container with a centred progress spinner while the screen's content loads.
 */
public class LoadingFragment extends Fragment {

    public static final String TAG = "LoadingFragment";

    public static LoadingFragment getInstance() {
        return new LoadingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast fails if the layout's root is not a RelativeLayout; attachToRoot is false
        // because the fragment manager adds the view.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_loading_layout, container, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the spinner both horizontally and vertically.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(new ProgressBar(inflater.getContext()), params);
        return layout;
    }
}
