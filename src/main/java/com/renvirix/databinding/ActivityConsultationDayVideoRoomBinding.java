/*
 * Binds the activity_consultation_day_video_room layout to fields for a button, a
 * SwipeRefreshLayout, a toolbar, two TextViews and an ImageView. Both inflate overloads produce
 * the view tree and pass its root to bind. bind resolves the six views by id in order, casts the
 * root to ConstraintLayout and returns the holder. If a view cannot be found, it throws a
 * NullPointerException naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityConsultationDayVideoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnterVideoRoom;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvMeetingDetails;

  @NonNull
  public final TextView tvVideoRoomDescription;

  @NonNull
  public final ImageView videoRoomIcon;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private ActivityConsultationDayVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnterVideoRoom, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull MaterialToolbar tbToolbar, @NonNull TextView tvMeetingDetails,
      @NonNull TextView tvVideoRoomDescription, @NonNull ImageView videoRoomIcon) {
    this.rootView = rootView;
    this.btnEnterVideoRoom = btnEnterVideoRoom;
    this.srlRefresh = srlRefresh;
    this.tbToolbar = tbToolbar;
    this.tvMeetingDetails = tvMeetingDetails;
    this.tvVideoRoomDescription = tvVideoRoomDescription;
    this.videoRoomIcon = videoRoomIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultationDayVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationDayVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs; parent, if given,
    // only sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_consultation_day_video_room, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationDayVideoRoomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btn_enter_video_room;
      MaterialButton btnEnterVideoRoom = rootView.findViewById(id);
      if (btnEnterVideoRoom == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = rootView.findViewById(id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_meeting_details;
      TextView tvMeetingDetails = rootView.findViewById(id);
      if (tvMeetingDetails == null) {
        break missingId;
      }

      id = R.id.tv_video_room_description;
      TextView tvVideoRoomDescription = rootView.findViewById(id);
      if (tvVideoRoomDescription == null) {
        break missingId;
      }

      id = R.id.video_room_icon;
      ImageView videoRoomIcon = rootView.findViewById(id);
      if (videoRoomIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityConsultationDayVideoRoomBinding((ConstraintLayout) rootView,
          btnEnterVideoRoom, srlRefresh, tbToolbar, tvMeetingDetails, tvVideoRoomDescription,
          videoRoomIcon);
    }
    // id is whatever was assigned just before the failing break, for example R.id.tb_toolbar when
    // the toolbar is absent. getResourceName turns it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
