/*
 * Shows whether a discussion's video room can be entered and starts the video meeting. setState
 * records whether the room is closed and calls updateUI, which shows or hides the enter button and
 * sets the matching description. onStartVideoCallClicked asks ReadOnlyPlusFeatureHelper whether
 * the feature is enabled for the class. If it is, StartVideoMeetingActivity opens for discussionId
 * and pupilId. If not, the activity the helper supplies opens for a result. Both view fields must
 * be bound before updateUI runs.
 */
package com.renvirix.ui.fragments.discussions;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper;
import com.renvirix.domain.model.FeatureForClassData;
import com.renvirix.presentation.model.meeting.VideoConferenceData;
import com.renvirix.presentation.model.meeting.VideoConferenceType;
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity;
import com.renvirix.ui.fragments.BaseFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.Pair;

import org.koin.java.KoinJavaComponent;

public class DiscussionVideoCallFragment extends BaseFragment {
    protected MaterialButton btnEnterVideoRoom;

    protected TextView tvVideoRoomDescription;

    protected String discussionId;

    protected String pupilId;

    private boolean isClosed;

    private final ReadOnlyPlusFeatureHelper readOnlyPlusFeatureHelper = KoinJavaComponent.get(ReadOnlyPlusFeatureHelper.class);

    protected void updateUI() {
        // When isClosed is true the button is GONE and the closed text shows. When it is false the
        // button is VISIBLE and the entering text shows.
        btnEnterVideoRoom.setVisibility(isClosed ? View.GONE : View.VISIBLE);
        tvVideoRoomDescription.setText(
                getString(isClosed ? R.string.discussion_video_room_closed : R.string.entering_video_room_description)
        );
    }

    protected void onStartVideoCallClicked() {
        readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(new ReadOnlyPlusFeatureHelper.CheckFeatureCallback() {
            @Override
            public void onFeatureDisabled(FeatureForClassData.Disabled data) {
                // The helper returns an intent and a request code as a pair, which the next line
                // uses as the activity to start and its result code.
                Pair<Intent, Integer> intent = ReadOnlyPlusFeatureHelper.Companion.getIntent(requireContext(), data, false);
                startActivityForResult(intent.getFirst(), intent.getSecond());
                // The new screen slides up while the current one stays in place.
                requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            }

            @Override
            public void onFeatureEnabled() {
                // discussionId and pupilId are passed as they stand, so they are null if no
                // argument set them.
                startActivity(StartVideoMeetingActivity.Companion.newIntent(requireContext(), new VideoConferenceData(
                        discussionId,
                        VideoConferenceType.DISCUSSION,
                        "",
                        pupilId
                )));
            }
        });
    }

    /**
     * true marks the room as closed, and the UI updates at once.
     */
    public void setState(boolean state) {
        isClosed = state;
        updateUI();
    }
}
