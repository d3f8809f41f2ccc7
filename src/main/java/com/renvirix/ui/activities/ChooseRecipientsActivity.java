/*
 * Hosts the recipient-selection screen for a message and chooses which picker fragment to show
 * from the message's type. The type string in messageInfo is compared against the names
 * MessageTemplate gives for EMERGENCY and ABSENCE. That same comparison also decides the toolbar:
 * the two special pickers hide the action bar, and the generic picker shows a title. Back presses
 * first dismiss a fragment tagged "UpgradePlanFragment" if one is present, and only otherwise
 * leave the screen.
 */
package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvirix.R;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.presentation.screen.message.absence.AbsenceMessageChooseRecipientsFragment;
import com.renvirix.presentation.screen.message.emergency.EmergencyMessageChooseRecipientsFragment;
import com.renvirix.ui.fragments.ChooseRecipientsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tollbar_and_container)
public class ChooseRecipientsActivity extends ToolbarActivity {

    /**
     * Supplies the message whose type selects the picker; its id and the whole object are passed
     * on to the chosen fragment.
     */
    @Extra
    protected SendMessageInfo messageInfo;

    /**
     * Only the emergency picker receives this school id.
     */
    @Extra
    protected String schoolId;

    @ViewById
    protected Toolbar toolbar;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The type is matched as a string against MessageTemplate.getEnumName(this), not as an
        // enum, so the stored type must equal that name exactly for a special picker to be chosen;
        // any other value falls through to the generic ChooseRecipientsFragment.
        if (messageInfo.message.getMessageType().equals(MessageTemplate.EMERGENCY.getEnumName(this))) {
            // Each branch looks up its own tag before adding, because after the activity is
            // recreated the fragment manager restores the earlier fragment, and adding again would
            // stack a second copy in the container.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("EmergencyMessageChooseRecipientsFragment");
            if (fragment == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,
                        EmergencyMessageChooseRecipientsFragment.Companion.newInstance(messageInfo.message.getId(),
                                messageInfo, schoolId), "EmergencyMessageChooseRecipientsFragment").commit();
            }
        } else if (messageInfo.message.getMessageType().equals(MessageTemplate.ABSENCE.getEnumName(this))) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("AbsenceMessageChooseRecipientsFragment");
            if (fragment == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,
                        AbsenceMessageChooseRecipientsFragment.Companion.newInstance(messageInfo.message.getId(),
                                messageInfo), "AbsenceMessageChooseRecipientsFragment").commit();
            }
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChooseRecipientsFragment.TAG);
            if (fragment == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer,
                        ChooseRecipientsFragment.getInstance(messageInfo), ChooseRecipientsFragment.TAG).commit();
            }
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        // Repeats the type test from init, so both methods must be changed together if the mapping
        // changes; the two special pickers get no action bar at all.
        if (messageInfo.message.getMessageType().equals(MessageTemplate.EMERGENCY.getEnumName(this)) ||
                messageInfo.message.getMessageType().equals(MessageTemplate.ABSENCE.getEnumName(this))) {
            actionBar.hide();
        } else {
            actionBar.setTitle(R.string.btn_choose_recipients);
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment under this tag acts as an overlay: back removes it with a fade and keeps the
        // activity open, and a second back press then closes the screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UpgradePlanFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .remove(fragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
