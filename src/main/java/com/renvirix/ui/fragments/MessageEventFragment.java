/*
 * Lets a parent answer an event invitation for the current pupil and send that answer. The view
 * fields and remoteFacade are not assigned in this class, so they must be set before init runs;
 * init wires the tabs and labels and then calls updateUI and onClick in that order. updateUI reads
 * attendanceInfo to show the invited groups, free places, deadlines and the pupil's earlier
 * answer, onClick decides whether send is enabled, and onSendClick stores the answer through the
 * facade. The current pupil id from settingsFacade both picks the earlier answer and goes with the
 * sent one, and a successful send closes the activity and posts a sticky reload event.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.common.extension.DateExtensionsKt;
import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.presentation.model.meeting.VideoConferenceData;
import com.renvirix.presentation.model.meeting.VideoConferenceType;
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;
import com.travijuu.numberpicker.library.NumberPicker;

import java.util.Date;

/**
 * Event tab of the message details screen for a parent: whether the current pupil and the parents
 * attend, how many parents come, and the event's video lesson. Send stores the answer.
 */
public class MessageEventFragment extends BaseNeedAuthorizationFragment {

    public static final String TAG = MessageEventFragment.class.getSimpleName();

    /**
     * Needed by onSendClick; it is not assigned here.
     */
    protected RemoteFacade remoteFacade;
    protected RadioGroup childAttend;
    protected RadioButton rbChildYes;
    protected RadioButton rbChildNo;
    protected RadioGroup parentAttend;
    protected RadioButton rbParentYes;
    protected RadioButton rbParentNo;
    protected TextView childSpots;
    protected TextView parentSpots;
    protected TextView numberAttending;
    protected NumberPicker numberAttendingPicker;
    protected TextView attendChildTitle;
    protected TextView attendParentTitle;
    protected Button send;
    protected View divider;
    protected CardView cvVideoLesson;
    protected TextView tvVideoLessonStart;
    protected TextView tvPupilRegistrationOpenUntil;
    protected TextView tvParentRegistrationOpenUntil;
    protected TabLayout tlTabs;

    /**
     * Identifies the message both when storing the answer and in the reload event.
     */
    protected String messageId;
    protected String classId;
    /**
     * Holds the message and its attendance list; updateUI returns early when it or its message is
     * null, while onSendClick and onJoinVideoLessonClick read it without a check.
     */
    protected AttendanceInfo attendanceInfo;

    /**
     * Created in init, so it is null until then; both places that use it check for that.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only through getInstance and not saved in state.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    protected void init() {
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        // The back arrow goes through the activity's own back handling instead of finishing it
        // directly.
        Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.event));
        // Without a listener there is nothing to switch to, so the tabs are hidden.
        if (listener == null) {
            tlTabs.setVisibility(View.GONE);
        } else {
            // Selected before the listener is added, so this selection asks for no layout change.
            tlTabs.selectTab(tlTabs.getTabAt(1));
            tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The second tab is already selected, so only choosing the message tab can
                    // reach here, which asks the activity to show the message again.
                    listener.onLayoutChangeRequest(MessageEventFragment.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        attendChildTitle.setText(R.string.will_your_child_attend_the_event);
        attendParentTitle.setText(R.string.will_you_as_a_parent_attend_the_event);
        numberAttending.setText(R.string.add_number_of_attending_parents);
        rbChildYes.setText(R.string.attendance_true);
        rbChildNo.setText(R.string.attendance_false);
        rbParentYes.setText(R.string.attendance_true);
        rbParentNo.setText(R.string.attendance_false);
        send.setText(R.string.send);
        send.setOnClickListener(v -> onSendClick());
        // The lower bound is 1 because the number is asked only when the parents attend.
        numberAttendingPicker.setMin(1);

        // updateUI runs first to show the groups and check the earlier answer; onClick then
        // computes the send state from those radios.
        updateUI();
        onClick();
    }

    private void updateUI() {
        // Without data no group visibility is set and no radio is checked.
        if (attendanceInfo == null || attendanceInfo.getMessages() == null) {
            return;
        }
        Messages message = attendanceInfo.getMessages();
        boolean pupilsInvited = message.isArePupilsInvited();
        boolean parentsInvited = message.isAreParentsInvited();

        attendChildTitle.setVisibility(pupilsInvited ? View.VISIBLE : View.GONE);
        childAttend.setVisibility(pupilsInvited ? View.VISIBLE : View.GONE);
        attendParentTitle.setVisibility(parentsInvited ? View.VISIBLE : View.GONE);
        parentAttend.setVisibility(parentsInvited ? View.VISIBLE : View.GONE);
        // The divider appears only when both groups are shown.
        divider.setVisibility(pupilsInvited && parentsInvited ? View.VISIBLE : View.GONE);

        // The pupil's earlier answer is preselected once an attendance was given.
        MessageRelatedPupils relatedPupils = getCurrentRelatedPupils();
        // A change date marks an earlier answer; without it no radio is checked, so send stays
        // disabled until every shown group is answered.
        if (relatedPupils != null && relatedPupils.getAttendanceChangeDate() != null) {
            (relatedPupils.isPupilAttending() ? rbChildYes : rbChildNo).setChecked(true);
            (relatedPupils.isAreParentsAttending() ? rbParentYes : rbParentNo).setChecked(true);
            Integer parents = relatedPupils.getNumberAttendingParents();
            // Null or zero leaves the picker at its current value.
            if (parents != null && parents > 0) {
                numberAttendingPicker.setValue(parents);
            }
        }

        // Free places are shown only for a limited group; the parents' picker cannot exceed them
        // (plus the parents this pupil already registered).
        Integer maxPupils = message.getMaxPupilParticipants();
        if (maxPupils != null) {
            // Free pupil places are the maximum minus those attending, clamped at zero; for
            // example 20 places and 23 attending show 0.
            childSpots.setText(String.valueOf(Math.max(0, maxPupils - message.getNumberAttendingPupils())));
            childSpots.setVisibility(pupilsInvited ? View.VISIBLE : View.GONE);
        } else {
            childSpots.setVisibility(View.GONE);
        }
        Integer maxParents = message.getMaxParentParticipants();
        if (maxParents != null) {
            int freeParents = Math.max(0, maxParents - message.getNumberAttendingParents());
            parentSpots.setText(String.valueOf(freeParents));
            parentSpots.setVisibility(parentsInvited ? View.VISIBLE : View.GONE);
            // Parents already registered by this pupil count only while they attend, so the
            // pupil's own places are not treated as taken; for example 10 places with 9 attending,
            // 2 of them own, give 1 free and a picker maximum of 3.
            int own = relatedPupils != null && relatedPupils.isAreParentsAttending()
                    && relatedPupils.getNumberAttendingParents() != null
                    ? relatedPupils.getNumberAttendingParents() : 0;
            // Kept at least 1 to match the minimum set in init, so the range stays valid even with
            // no free place.
            numberAttendingPicker.setMax(Math.max(1, freeParents + own));
        } else {
            parentSpots.setVisibility(View.GONE);
        }

        // After a registration deadline the answer of that group can no longer be changed.
        setRegistrationDeadline(message.getPupilRegistratioOpenUntil(), tvPupilRegistrationOpenUntil, rbChildYes, rbChildNo);
        setRegistrationDeadline(message.getParentRegistratioOpenUntil(), tvParentRegistrationOpenUntil, rbParentYes, rbParentNo);

        if (message.isVideoConference()) {
            cvVideoLesson.setVisibility(View.VISIBLE);
            tvVideoLessonStart.setText(message.getStartDate() == null ? ""
                    : DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(message.getStartDate()));
        } else {
            cvVideoLesson.setVisibility(View.GONE);
        }
    }

    /**
     * Without a deadline the label is hidden and the radios are left as they are; with one, both
     * radios are enabled only while the deadline is in the future.
     */
    private void setRegistrationDeadline(Date until, TextView label, RadioButton yes, RadioButton no) {
        if (until == null) {
            label.setVisibility(View.GONE);
            return;
        }
        label.setText(getString(R.string.registration_open_until, DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(until)));
        label.setVisibility(View.VISIBLE);
        // A deadline equal to the current moment is not after it, so the group is already closed.
        boolean isOpen = until.after(new Date());
        yes.setEnabled(isOpen);
        no.setEnabled(isOpen);
    }

    private MessageRelatedPupils getCurrentRelatedPupils() {
        // The first attendance whose pupil id equals the current pupil wins; null when none
        // matches. The list is iterated without a null check.
        String pupilId = settingsFacade.getCurrentPupilId();
        for (Attendance attendance : attendanceInfo.getAttendanceList()) {
            MessageRelatedPupils relatedPupils = attendance.getRelatedPupils();
            if (relatedPupils != null && relatedPupils.getPupilId() != null
                    && relatedPupils.getPupilId().equals(pupilId)) {
                return relatedPupils;
            }
        }
        return null;
    }

    /**
     * Called for every answer change: the parents' number is asked only when they attend, and send
     * is enabled once every invited group has an answer.
     */
    protected void onClick() {
        // The number question depends only on the parents' yes button.
        boolean parentsAttend = rbParentYes.isChecked();
        numberAttending.setVisibility(parentsAttend ? View.VISIBLE : View.GONE);
        numberAttendingPicker.setVisibility(parentsAttend ? View.VISIBLE : View.GONE);
        // A hidden group counts as answered, so an invitation to only one group needs a single
        // answer.
        boolean childAnswered = childAttend.getVisibility() != View.VISIBLE
                || rbChildYes.isChecked() || rbChildNo.isChecked();
        boolean parentAnswered = parentAttend.getVisibility() != View.VISIBLE
                || rbParentYes.isChecked() || rbParentNo.isChecked();
        send.setEnabled(childAnswered && parentAnswered);
    }

    private void onSendClick() {
        Messages message = attendanceInfo.getMessages();
        // A group that is not invited is sent as null; for example with only pupils invited the
        // parents' value is null and the count is 0.
        Boolean isPupilAttending = message.isArePupilsInvited() ? rbChildYes.isChecked() : null;
        Boolean areParentsAttending = message.isAreParentsInvited() ? rbParentYes.isChecked() : null;
        // The picker value is sent only when the parents attend, otherwise 0.
        int parents = rbParentYes.isChecked() ? numberAttendingPicker.getValue() : 0;
        if (progressDialog != null) {
            progressDialog.show();
        }
        // The result goes to storeAttendanceResult, which hides the progress dialog on both
        // success and failure.
        remoteFacade.storeParentAttendance(messageId, settingsFacade.getCurrentPupilId(),
                isPupilAttending, areParentsAttending, parents, storeAttendanceResult);
    }

    protected void onJoinVideoLessonClick() {
        Messages messages = attendanceInfo.getMessages();
        // The meeting gets the message id, the MESSAGE type, the sender's name and the message's
        // pupil id.
        startActivity(StartVideoMeetingActivity.Companion.newIntent(
                requireContext(),
                new VideoConferenceData(
                        messages.getId(),
                        VideoConferenceType.MESSAGE,
                        messages.getSenderName(),
                        messages.getPupilId()
                )
        ));
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Created once per fragment; getActivity is read when the result arrives, so a detached
     * fragment gets no toast and closes nothing.
     */
    private final FutureCallback<JsonElement> storeAttendanceResult = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement result) {
            hideProgressDialog();
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.answer_has_been_sent, Toast.LENGTH_LONG).show();
                activity.finish();
            }
            // Posted even when the activity is gone; as a sticky event it also reaches a
            // subscriber that registers later.
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messageId));
        }

        @Override
        public void onFailure(Throwable t) {
            hideProgressDialog();
            // The base class may consume the error; otherwise a generic save error dialog is
            // shown.
            if (onHandleError(t)) {
                return;
            }
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.server_error_message),
                    getString(R.string.save_attendance_dialog_error_message));
        }
    };

    /**
     * Implemented by the host to keep an attendance answer that was not sent yet.
     */
    public interface OnUpdateLastAttendanceInfo {
        void onLastAttendanceInfoChanged(AttendanceInfo attendanceInfo);
    }

    /**
     * The values and listener are set as plain fields; the generated subclass saves all but the
     * listener.
     */
    public static MessageEventFragment getInstance(String messageId, String classId,
                                                   AttendanceInfo attendanceInfo,
                                                   MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        // A null listener hides the tabs in init.
        MessageEventFragment fragment = MessageEventFragment_.builder().build();
        fragment.messageId = messageId;
        fragment.classId = classId;
        fragment.attendanceInfo = attendanceInfo;
        fragment.listener = listener;
        return fragment;
    }
}
