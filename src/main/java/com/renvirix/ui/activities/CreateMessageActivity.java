/*
 * Opens the message composer and picks its fragment from the MessageTemplate extra. Emergency,
 * absence and all other templates each get a different fragment type, but all of them share
 * BaseCreateMessageFragment.TAG. The toolbar title and close icon follow the same template. Back
 * presses are handed to that fragment instead of closing the activity directly.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.renvirix.R;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.BaseCreateMessageFragment;
import com.renvirix.ui.fragments.CreateMessageAbsenceFragment_;
import com.renvirix.ui.fragments.CreateMessageEmergencyFragment_;
import com.renvirix.ui.fragments.CreateMessageNormalFragment_;
import com.renvirix.ui.listeners.OnBackPressedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tollbar_and_container)
public class CreateMessageActivity extends ToolbarActivity {

    @Extra
    MessageTemplate messageTemplate;

    @Extra
    String schoolId;

    @ViewById
    Toolbar toolbar;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // One tag covers all three variants, so whichever fragment was restored after recreation
        // is found and kept, and no second one is added.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BaseCreateMessageFragment.TAG);
        if (fragment == null) {
            BaseCreateMessageFragment newFragment;
            switch (messageTemplate) {
                case EMERGENCY:
                    // Only the emergency composer receives the school id; the absence and normal
                    // composers are built without arguments.
                    newFragment = CreateMessageEmergencyFragment_.getInstance(schoolId);
                    break;
                case ABSENCE:
                    newFragment = CreateMessageAbsenceFragment_.getInstance();
                    break;
                default:
                    newFragment = CreateMessageNormalFragment_.getInstance();
            }

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, newFragment, BaseCreateMessageFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the message-creation screen event once for each onCreate, which includes every
        // recreation.
        getTrackingClient().trackEvent(TrackingEvent.Screen.MESSAGE_CREATION);
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        // The fallback title is used when the template is null or is neither absence nor
        // emergency; for example, a normal template keeps msg_error_title, while one whose
        // getEnumNameRes is enum_template_absence gets R.string.absence.
        int titleRes = R.string.msg_error_title;
        if (messageTemplate != null) {
            int enumNameRes = messageTemplate.getEnumNameRes();
            if (enumNameRes == R.string.enum_template_absence) {
                titleRes = R.string.absence;
            } else if (enumNameRes == R.string.enum_template_emergency) {
                titleRes = R.string.emergency;
            }
        }
        actionBar.setTitle(titleRes);
        // Replaces the default up arrow with a close icon; the navigation listener set in init
        // routes its taps to onBackPressed.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_new);
        super.onToolbarCreated(actionBar);
    }

    @Override
    public void onBackPressed() {
        // The fragment under this tag must implement OnBackPressedListener, or the cast fails. The
        // activity never calls super here, so a back press only leaves the screen if the
        // fragment's handler does so; if no fragment is found, back does nothing.
        OnBackPressedListener fragment = (OnBackPressedListener) getSupportFragmentManager().findFragmentByTag(BaseCreateMessageFragment.TAG);
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }
}
