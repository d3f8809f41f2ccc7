/*
 * Shows the signatures for one message by hosting a SignaturesFragment built from messageId, and
 * reports a signatures screen event each time the activity is created.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.SignaturesFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class SignaturesActivity extends ToolbarActivity {
    @Extra
    protected String messageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation after a configuration change, so one visit
        // can be tracked more than once.
        getTrackingClient().trackEvent(TrackingEvent.Screen.SIGNATURES);
    }

    @AfterViews
    void init() {
        // Adding only when no fragment with this tag exists keeps a restored fragment from being
        // duplicated after recreation.
        if (getSupportFragmentManager().findFragmentByTag(SignaturesFragment.TAG) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, SignaturesFragment.getInstance(messageId), SignaturesFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        // The toolbar's navigation button acts like the back button.
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        actionBar.setTitle(R.string.signatures_activity_title);
    }
}
