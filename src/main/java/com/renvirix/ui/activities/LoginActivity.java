/*
 * Hosts the login screen, optionally prefilled with an email address. A screen event is recorded
 * in onCreate. After views are bound, a LoginFragment is added unless one was already restored.
 * Back presses use the parent behaviour unchanged.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvirix.R;
import com.renvirix.presentation.base.activity.LocalizationActivity;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.LoginFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.fragment_container_activity)
public class LoginActivity extends LocalizationActivity {

    @Extra
    String email;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so recreating the activity records the login screen again.
        getTrackingClient().trackEvent(TrackingEvent.Screen.LOGIN);
    }

    @AfterViews
    void init() {
        // The tag check stops a second login fragment from being added over the one the fragment
        // manager restores after recreation.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, LoginFragment.getInstance(email), LoginFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to the parent class unchanged.
        super.onBackPressed();
    }

}
