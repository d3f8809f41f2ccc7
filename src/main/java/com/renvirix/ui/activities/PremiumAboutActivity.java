/*
 * Hosts PremiumAboutFragment in fragmentContainer below a toolbar that has a close icon, which
 * goes back, and a title taken from the premium feature dialog.
 */
package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.ui.fragments.PremiumAboutFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class PremiumAboutActivity extends ToolbarActivity {

    @ViewById
    Toolbar toolbar;

    @AfterViews
    void init() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The tag check prevents adding a second fragment when the activity is recreated and the
        // fragment manager has already restored the first one.
        if (getSupportFragmentManager().findFragmentByTag(PremiumAboutFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, PremiumAboutFragment.getInstance(), PremiumAboutFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        actionBar.setTitle(R.string.premium_discovered_feature_dialog_title);
    }
}
