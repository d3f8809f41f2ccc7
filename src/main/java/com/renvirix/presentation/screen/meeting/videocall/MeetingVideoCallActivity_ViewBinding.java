/*
 * Finds the toolbar, two text views, the enter-room button and a swipe-refresh layout of a
 * MeetingVideoCallActivity by id and stores them in the activity's fields. unbind sets those
 * fields back to null. No click or refresh listener is attached here.
 */
package com.renvirix.presentation.screen.meeting.videocall;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class MeetingVideoCallActivity_ViewBinding implements Unbinder {
  private MeetingVideoCallActivity target;

  public MeetingVideoCallActivity_ViewBinding(MeetingVideoCallActivity target) {
    // Binds against the decor view, so this must run after the content view is set for the ids to
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingVideoCallActivity_ViewBinding(MeetingVideoCallActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMeetingDetails = Utils.findRequiredViewAsType(source, R.id.tv_meeting_details, "field 'tvMeetingDetails'", TextView.class);
    target.tvVideoRoomDescription = Utils.findRequiredViewAsType(source, R.id.tv_video_room_description, "field 'tvVideoRoomDescription'", TextView.class);
    target.btnEnterVideoRoom = Utils.findRequiredViewAsType(source, R.id.btn_enter_video_room, "field 'btnEnterVideoRoom'", MaterialButton.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingVideoCallActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvMeetingDetails = null;
    target.tvVideoRoomDescription = null;
    target.btnEnterVideoRoom = null;
    target.srlRefresh = null;
  }
}
