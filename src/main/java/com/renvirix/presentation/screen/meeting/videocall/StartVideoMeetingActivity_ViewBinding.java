/*
 * Binds three views of a StartVideoMeetingActivity by id into the activity's fields: a button, a
 * toolbar and a remaining-units text view. unbind sets them back to null. No listeners are
 * attached here.
 */
package com.renvirix.presentation.screen.meeting.videocall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class StartVideoMeetingActivity_ViewBinding implements Unbinder {
  private StartVideoMeetingActivity target;

  public StartVideoMeetingActivity_ViewBinding(StartVideoMeetingActivity target) {
    // The root is the window's decor view, so every id must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public StartVideoMeetingActivity_ViewBinding(StartVideoMeetingActivity target, View source) {
    this.target = target;

    target.btnGoToVideoLesson = Utils.findRequiredViewAsType(source, R.id.btn_go_to_video_lesson, "field 'btnGoToVideoLesson'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.tvRemainingUnits = Utils.findRequiredViewAsType(source, R.id.tv_remaining_units, "field 'tvRemainingUnits'", TextView.class);
  }

  @Override
  public void unbind() {
    StartVideoMeetingActivity target = this.target;
    // Clearing target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoToVideoLesson = null;
    target.toolbar = null;
    target.tvRemainingUnits = null;
  }
}
