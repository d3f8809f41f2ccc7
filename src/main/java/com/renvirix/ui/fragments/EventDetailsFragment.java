/*
 * Shows the event side of a message's details: attendee rows, pupil and parent totals,
 * registration deadlines and a video-lesson button, all drawn from one AttendanceInfo. getInstance
 * stores that data and a layout-switch listener directly on the instance. init adds the two tabs,
 * fills the screen through updateUI, and connects tab switching and toolbar back navigation.
 * Selecting the message tab asks the hosting activity, through the listener, to swap layouts.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.common.extension.DateExtensionsKt;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.presentation.model.meeting.VideoConferenceData;
import com.renvirix.presentation.model.meeting.VideoConferenceType;
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Date;

public class EventDetailsFragment extends BaseNeedAuthorizationFragment {

    public static final String TAG = EventDetailsFragment.class.getSimpleName();

    protected TabLayout tlTabs;

    protected ViewGroup attendeesList;

    protected TextView attendeesListTitle;

    protected TextView attendingPupilsCountText;

    protected TextView attendingParentsCountText;

    protected View attendingPupilsContainer;

    protected View attendingParentsContainer;

    protected TextView attendingPupilsLabel;

    protected TextView noAttendeesText;

    protected CardView attendeesCard;

    protected MaterialButton btnVideoLesson;

    protected TextView tvParentRegistrationOpenUntil;

    protected TextView tvPupilRegistrationOpenUntil;

    /**
     * This may be null, in which case updateUI only clears the attendee list.
     */
    protected AttendanceInfo attendanceInfo;

    /**
     * Set only by getInstance.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    protected void init() {
        // The tab order is fixed, with the message tab at index 0 and the event tab at index 1.
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.event));

        updateUI();

        // The event tab is selected before the listener is added, so this selection made in code
        // sends no layout change request.
        tlTabs.selectTab(tlTabs.getTabAt(1));
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting any tab asks the activity to switch layouts. Reselecting the current
                // tab does nothing, and so does a fragment the system restored without a listener.
                if (listener != null) {
                    listener.onLayoutChangeRequest(EventDetailsFragment.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        // The back arrow reuses the activity's back handling, and getActivity is read again at
        // click time because the fragment may be detached by then.
        toolbar.setNavigationOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    private void updateUI() {
        // Rows are cleared first so that a repeated call rebuilds the list instead of appending
        // duplicates, and with no attendance info the method stops right after clearing.
        attendeesList.removeAllViews();

        if (attendanceInfo == null) {
            return;
        }

        var employeesType = settingsFacade.getOrganizationEmployeesType();
        var participantsType = settingsFacade.getOrganizationParticipantsType();
        attendingPupilsLabel.setText(StringsHelper.getString(getContext(), R.string.students_attending, employeesType, participantsType, null));

        int attendingPupils = 0;
        int attendingParents = 0;
        for (var attendance : attendanceInfo.getAttendanceList()) {
            MessageRelatedPupils relatedPupils = attendance.getRelatedPupils();
            // An entry where neither the pupil nor any parent attends gets no row and adds nothing
            // to the totals.
            if (!relatedPupils.isPupilAttending() && !relatedPupils.isAreParentsAttending()) {
                continue;
            }
            View view = getLayoutInflater().inflate(R.layout.item_event_attendee, attendeesList, false);

            TextView attendeeName = view.findViewById(R.id.tv_pupil_name);
            attendeeName.setText(relatedPupils.getPupilName());

            // In a row, the pupil shows as 1 or 0 and the parents show their reported number, with
            // null shown as 0; a pupil attending with 2 parents reads "1" and "2".
            String numberAttendingPupils = String.valueOf(relatedPupils.isPupilAttending() ? 1 : 0);
            String numberAttendingParents = String.valueOf(relatedPupils.getNumberAttendingParents() == null ? 0 : relatedPupils.getNumberAttendingParents());
            TextView numberAttendees = view.findViewById(R.id.attendees_counts);

            numberAttendees.setText(StringsHelper.getString(getContext(), R.string.student_parents_attending, employeesType, participantsType, numberAttendingPupils, numberAttendingParents));
            // Both totals are still zero only before any counted row, so the first row normally
            // has no divider. A row that adds nothing to either total, such as parents flagged
            // without a number, leaves the next row without a divider too.
            if (attendingPupils == 0 && attendingParents == 0) {
                view.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            attendeesList.addView(view);

            attendingPupils += relatedPupils.isPupilAttending()
                    ? 1
                    : 0;
            // Parents count toward the total only when they are flagged as attending and a number
            // is present, whereas the row text above shows the number even without the flag.
            attendingParents += relatedPupils.isAreParentsAttending() && relatedPupils.getNumberAttendingParents() != null
                    ? relatedPupils.getNumberAttendingParents()
                    : 0;
        }

        attendingPupilsCountText.setText(String.valueOf(attendingPupils));
        attendingParentsCountText.setText(String.valueOf(attendingParents));
        Date parentRegistrationUntilDate = attendanceInfo
                .getMessages()
                .getParentRegistratioOpenUntil();
        Date pupilRegistrationUntilDate = attendanceInfo
                .getMessages()
                .getPupilRegistratioOpenUntil();

        // Each group's count container depends only on whether that group was invited, not on its
        // count.
        attendingPupilsContainer.setVisibility(attendanceInfo.getMessages().isArePupilsInvited() ? View.VISIBLE : View.GONE);
        attendingParentsContainer.setVisibility(attendanceInfo.getMessages().isAreParentsInvited() ? View.VISIBLE : View.GONE);

        // The card and list title appear only when at least one pupil or parent is counted;
        // otherwise the no-attendees text takes their place.
        if (attendingPupils > 0 || attendingParents > 0) {
            attendeesCard.setVisibility(View.VISIBLE);
            noAttendeesText.setVisibility(View.GONE);
            attendeesListTitle.setVisibility(View.VISIBLE);
        } else {
            attendeesCard.setVisibility(View.GONE);
            noAttendeesText.setVisibility(View.VISIBLE);
            attendeesListTitle.setVisibility(View.GONE);
        }

        var currentClass = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
        // The video button needs a current class flagged plus, plus demo or max; if no current
        // class is found, the button is hidden.
        boolean isPlus = currentClass != null && (currentClass.isPlus() || currentClass.isPlusDemo() || currentClass.isMax());
        if (attendanceInfo.getMessages().isVideoConference() && isPlus) {
            // The message's creator sees the start label, and everyone else sees the join label.
            boolean isStart = attendanceInfo.getMessages().getCreatedBy().equals(settingsFacade.getUser().getId());
            btnVideoLesson.setVisibility(View.VISIBLE);
            btnVideoLesson.setText(isStart ? R.string.start_video_lesson : R.string.join_video_lesson);
        } else {
            btnVideoLesson.setVisibility(View.GONE);
        }

        // Each deadline line shows only when its date is set, and it is hidden otherwise so that
        // an earlier value doesn't linger on screen.
        if (parentRegistrationUntilDate != null) {
            String date = DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(parentRegistrationUntilDate);
            tvParentRegistrationOpenUntil.setText(getString(R.string.registration_open_until, date));
            tvParentRegistrationOpenUntil.setVisibility(View.VISIBLE);
        } else {
            tvParentRegistrationOpenUntil.setVisibility(View.GONE);
        }
        if (pupilRegistrationUntilDate != null) {
            String date = DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(pupilRegistrationUntilDate);
            tvPupilRegistrationOpenUntil.setText(getString(R.string.registration_open_until, date));
            tvPupilRegistrationOpenUntil.setVisibility(View.VISIBLE);
        } else {
            tvPupilRegistrationOpenUntil.setVisibility(View.GONE);
        }
    }

    protected void onVideoLessonClick() {
        // This relies on attendanceInfo being set, and updateUI only makes the button visible when
        // it is.
        Messages messages = attendanceInfo.getMessages();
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

    public static EventDetailsFragment getInstance(AttendanceInfo attendanceInfo, MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        EventDetailsFragment fragment = EventDetailsFragment_.builder()
                .build();

        // The data and listener are plain fields rather than fragment arguments, so an instance
        // the system recreates starts with both null.
        fragment.attendanceInfo = attendanceInfo;
        fragment.listener = listener;

        return fragment;
    }
}
