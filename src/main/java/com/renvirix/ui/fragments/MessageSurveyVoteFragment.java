/*
 * Shows a message's survey options as checkboxes and sends the chosen option ids as votes for the
 * current pupil. The option list sits in a parcelable store. updateUI builds one row per option
 * from it, and the check listener writes each change back to it, so the store always holds what
 * the user sees. Sending and checkbox clicks both ask ReadOnlyPlusFeatureHelper whether the
 * feature is enabled for the class. If it is disabled, a screen is started for result, and when it
 * returns the layout listener is asked to switch layouts. A successful vote finishes the activity
 * and posts a sticky ReloadMessageEvent.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper;
import com.renvirix.domain.model.FeatureForClassData;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.koin.java.KoinJavaComponent;

/**
 * Implements the feature callback so the fragment itself can be passed to the helper;
 * onFeatureEnabled does nothing, and only the disabled case acts.
 */
public class MessageSurveyVoteFragment extends BaseNeedAuthorizationFragment implements ReadOnlyPlusFeatureHelper.CheckFeatureCallback {

    public static final String TAG = MessageSurveyVoteFragment.class.getSimpleName();
    protected Button send;
    protected SurveyParcelerStore surveyParcelerStore;
    protected ViewGroup vgSurveyVote;
    protected TextView multipleAnswers;
    protected TabLayout tlTabs;
    protected String messageId;
    protected String classId;
    protected boolean allowMultipleOptions;
    protected boolean isInstantMessagesAllowed;
    protected SettingsFacade settingsFacade;
    protected RemoteFacade remoteFacade;
    /**
     * Resolved from Koin when the fragment is constructed, before any view exists.
     */
    private final ReadOnlyPlusFeatureHelper readOnlyPlusFeatureHelper = KoinJavaComponent.get(ReadOnlyPlusFeatureHelper.class);
    private ProgressDialog progressDialog;
    /**
     * When null, the tab bar is hidden and results from the disabled-feature screen are ignored;
     * it is set only by getInstance.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    protected void init() {
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        // Without an activity, init stops here, so the toolbar, tabs, send button and option rows
        // are never set up.
        if (getActivity() == null) {
            return;
        }
        ((Toolbar) getActivity().findViewById(R.id.nc_toolbar)).setNavigationOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        // Tab order matters: index 0 is the message and index 1 is the survey.
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.survey));
        if (listener == null) {
            tlTabs.setVisibility(View.GONE);
        } else {
            // The survey tab is selected before the listener is attached, so this programmatic
            // selection does not trigger a layout change.
            tlTabs.selectTab(tlTabs.getTabAt(1));
            tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting the other tab asks the host to swap layouts; reselecting the
                    // current tab does nothing.
                    listener.onLayoutChangeRequest(MessageSurveyVoteFragment.this);

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        // Each press re-checks the feature first; the vote is built only in onFeatureEnabled.
        send.setOnClickListener(view -> readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(new ReadOnlyPlusFeatureHelper.CheckFeatureCallback() {
            @Override
            public void onFeatureEnabled() {
                // When the sender disallows instant messages, only an explanatory dialog is shown
                // and nothing is sent.
                if (!isInstantMessagesAllowed) {
                    DialogUtils.createAndShowDialog(
                            getActivity(),
                            getString(R.string.sender_disabled_sending_survey_answer),
                            getString(R.string.survey)
                    );
                    return;
                }

                List<String> surveyOptions = new ArrayList<>();
                // Each row's first child is the checkbox, and its tag holds the option id set in
                // updateUI. Checked but disabled boxes are skipped. For example, with A checked
                // and active and B checked but inactive, only A's id is sent.
                for (int i = 0; i < vgSurveyVote.getChildCount(); i++) {
                    ViewGroup viewGroup = (ViewGroup) vgSurveyVote.getChildAt(i);
                    View childAt = viewGroup.getChildCount() == 0 ? null : viewGroup.getChildAt(0);

                    if (childAt instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) childAt;

                        if (checkBox.isChecked() && checkBox.isEnabled()) {
                            surveyOptions.add((String) childAt.getTag());
                        }
                    }
                }

                // An empty selection never reaches the server; the user gets a toast instead.
                if (surveyOptions.isEmpty()) {
                    Toast.makeText(
                            getActivity(),
                            getString(R.string.survey_select_at_least_one_option),
                            Toast.LENGTH_LONG
                    ).show();
                } else {
                    showProgressDialog();
                    // The reply arrives in surveyVotesResult, which hides the dialog shown just
                    // above.
                    remoteFacade.surveyVotes(
                            messageId,
                            settingsFacade.getCurrentPupilId(),
                            surveyOptions,
                            surveyVotesResult
                    );
                }
            }

            @Override
            public void onFeatureDisabled(@NonNull FeatureForClassData.Disabled data) {
                MessageSurveyVoteFragment.this.onFeatureDisabled(data);
            }
        }));

        SchoolClasses schoolClass = persistenceFacade.getClassById(classId);
        // A class that cannot be found counts as basic.
        boolean isBasicClass = schoolClass == null || schoolClass.isBasic();
        if (isBasicClass) {
            boolean isAnySelectedOrNot = false;
            for (MessageSurveyOptions option : surveyParcelerStore.surveyOptions) {
                if (option.isSelected()) {
                    isAnySelectedOrNot = true;
                    break;
                }
            }
            // For a basic class with no option already selected, the feature check runs at once,
            // so the disabled-feature screen may open before the user touches anything.
            if (!isAnySelectedOrNot) {
                readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(this);
            }
        }
        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the disabled-feature screen's request code are handled, and only
        // when a layout listener exists.
        if (ReadOnlyPlusFeatureHelper.Companion.isRequestCodeFromDisabledFeatureScreen(requestCode) && listener != null) {
            listener.onLayoutChangeRequest(this);
        }
    }

    final void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideProgressDialog() {
        // Dismisses only a dialog that is actually showing, so calling this on success and on
        // failure is harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void updateUI() {
        multipleAnswers.setVisibility(allowMultipleOptions ? View.VISIBLE : View.GONE);
        // Old rows are removed first, so calling this again rebuilds the list instead of adding
        // duplicates.
        vgSurveyVote.removeAllViews();
        List<MessageSurveyOptions> surveyOptionsList = surveyParcelerStore.surveyOptions;
        if (surveyOptionsList.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < surveyOptionsList.size(); i++) {
            MessageSurveyOptions surveyOption = surveyOptionsList.get(i);

            // Inflated with the fragment view as parent only for layout params; the row is
            // attached later by addView.
            ViewGroup surveyVoteViewGroup = (ViewGroup) inflater.inflate(R.layout.layout_survey_vote, (ViewGroup) getView(), false);
            CheckBox surveyVoteCheckBox = surveyVoteViewGroup.findViewById(R.id.survey_vote);

            surveyVoteCheckBox.setText(surveyOption.getOptionText());

            surveyVoteCheckBox.setChecked(surveyOption.isSelected());
            // Inactive options stay visible but cannot be toggled, and the send loop ignores them.
            surveyVoteCheckBox.setEnabled(surveyOption.isActive());
            // The tag is how both the send loop and the check listener map a box back to its
            // option.
            surveyVoteCheckBox.setTag(surveyOption.getId());
            surveyVoteCheckBox.setTypeface(null, surveyVoteCheckBox.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            surveyVoteCheckBox.setOnCheckedChangeListener(checkedChangeListener);
            surveyVoteCheckBox.setOnClickListener(checkBoxClickListener);
            // the last option has no trailing divider
            if (i == surveyOptionsList.size() - 1) {
                // Removes the row's last child, which relies on the row layout keeping the
                // checkbox first and the divider last.
                surveyVoteViewGroup.removeViewAt(surveyVoteViewGroup.getChildCount() - 1);
            }

            vgSurveyVote.addView(surveyVoteViewGroup);
        }
    }

    /**
     * Keeps the store in step with the boxes: it sets the matching option's selected flag, then
     * reports the whole list to the host activity if it implements OnUpdateLastSurveyOptions. In
     * single-answer mode it also unchecks every box and then restores the changed box to its new
     * state.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            for (MessageSurveyOptions surveyOption : surveyParcelerStore.surveyOptions) {
                if (surveyOption.getId().equals(compoundButton.getTag())) {
                    surveyOption.setSelected(isChecked);
                }
            }
            if (getActivity() instanceof MessageSurveyVoteFragment.OnUpdateLastSurveyOptions) {
                ((MessageSurveyVoteFragment.OnUpdateLastSurveyOptions) getActivity()).onLastSurveyOptionsChanged(surveyParcelerStore.surveyOptions);
            }
            if (allowMultipleOptions) {
                return;
            }
            // deselect all except selected one ( if any )
            if (vgSurveyVote == null) {
                return;
            }
            for (int i = 0; i < vgSurveyVote.getChildCount(); i++) {
                ViewGroup viewGroup = (ViewGroup) vgSurveyVote.getChildAt(i);
                if (viewGroup == null || viewGroup.getChildCount() == 0) {
                    continue;
                }
                View child = viewGroup.getChildAt(0);

                if (child instanceof CheckBox) {
                    CheckBox childCheckBox = (CheckBox) child;
                    childCheckBox.setChecked(false);
                }
            }
            // Restores the changed box after the loop above cleared it along with the others.
            compoundButton.setChecked(isChecked);
            compoundButton.setTypeface(null, compoundButton.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
        }
    };

    /**
     * Every checkbox click runs the feature check with the fragment as callback, so a disabled
     * feature opens its screen on first touch.
     */
    private final View.OnClickListener checkBoxClickListener = view -> readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(this);

    /**
     * Result handler for the vote request started by the send button.
     */
    final FutureCallback<JsonElement> surveyVotesResult = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement result) {
            hideProgressDialog();
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.answer_has_been_sent, Toast.LENGTH_LONG).show();
                activity.finish();
            }
            // Posted sticky and even when the activity is gone, so a subscriber registering later
            // still receives the reload for this message.
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messageId));
        }

        @Override
        public void onFailure(Throwable t) {
            hideProgressDialog();

            // If the inherited handler consumes the error, no dialog is shown.
            if (onHandleError(t)) {
                return;
            }

            // The server text is matched against the voting-not-allowed string. On a match the
            // sender-disabled text is shown; otherwise the generic server error text is shown.
            String message = t.getMessage() != null && t.getMessage().contains(getString(R.string.error_survey_voting_not_allowed)) ? getString(R.string.sender_disabled_sending_survey_answer) : getString(R.string.server_error_message);
            DialogUtils.createAndShowDialog(getActivity(), message, getString(R.string.save_attendance_dialog_error_message));
        }
    };

    /**
     * Optional hook for the host activity; it receives the full option list after every check
     * change.
     */
    public interface OnUpdateLastSurveyOptions {
        void onLastSurveyOptionsChanged(@NonNull List<MessageSurveyOptions> options);
    }

    /**
     * Built through the subclass builder so views and facades get wired. The values are set as
     * fields, not arguments, so after recreation they come back only through saved state.
     */
    public static MessageSurveyVoteFragment getInstance(@NonNull String messageId, @NonNull String classId, MessageDetailsActivity.MessageDetailsLayoutListener listener, List<MessageSurveyOptions> surveyOptions, boolean isMultipleAnswersAllowed, boolean isInstantMessagesAllowed) {
        MessageSurveyVoteFragment messageSurveyVoteFragment = MessageSurveyVoteFragment_.builder().build();
        messageSurveyVoteFragment.listener = listener;
        messageSurveyVoteFragment.messageId = messageId;
        messageSurveyVoteFragment.classId = classId;
        messageSurveyVoteFragment.allowMultipleOptions = isMultipleAnswersAllowed;
        messageSurveyVoteFragment.surveyParcelerStore = new SurveyParcelerStore(surveyOptions);
        messageSurveyVoteFragment.isInstantMessagesAllowed = isInstantMessagesAllowed;
        return messageSurveyVoteFragment;
    }

    @Override
    public void onFeatureEnabled() {

    }

    @Override
    public void onFeatureDisabled(@NonNull FeatureForClassData.Disabled data) {
        // The helper supplies both the intent and the request code that onActivityResult later
        // recognises.
        Pair<Intent, Integer> intentAndRequestCode = ReadOnlyPlusFeatureHelper.Companion.getIntent(requireContext(), data, false);
        startActivityForResult(intentAndRequestCode.getFirst(), intentAndRequestCode.getSecond());
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Wraps the option list so it can be saved in a Bundle as one Parcelable. The constructor
     * keeps the caller's list itself, so selection changes made here show up in that list too.
     */
    static class SurveyParcelerStore implements android.os.Parcelable {
        private final List<MessageSurveyOptions> surveyOptions;

        public SurveyParcelerStore(List<MessageSurveyOptions> surveyOptions) {
            this.surveyOptions = surveyOptions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write and read sides must match: a typed list written here is read back with
            // MessageSurveyOptions.CREATOR.
            parcel.writeTypedList(surveyOptions);
        }

        protected SurveyParcelerStore(Parcel in) {
            this.surveyOptions = in.createTypedArrayList(MessageSurveyOptions.CREATOR);
        }

        public static final Parcelable.Creator<SurveyParcelerStore> CREATOR = new Parcelable.Creator<SurveyParcelerStore>() {
            @Override
            public SurveyParcelerStore createFromParcel(Parcel source) {
                return new SurveyParcelerStore(source);
            }

            @Override
            public SurveyParcelerStore[] newArray(int size) {
                return new SurveyParcelerStore[size];
            }
        };
    }
}
