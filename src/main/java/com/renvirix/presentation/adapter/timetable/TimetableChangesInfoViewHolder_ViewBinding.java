/*
 * Fills a TimetableChangesInfoViewHolder's three text fields, for day/time, lesson name and
 * teacher name, from its row view. unbind sets them back to null. It works once per instance.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableChangesInfoViewHolder_ViewBinding implements Unbinder {
  private TimetableChangesInfoViewHolder target;

  public TimetableChangesInfoViewHolder_ViewBinding(TimetableChangesInfoViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws if the id is missing from source or is not a TextView. The quoted text names
    // the field in that message.
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    TimetableChangesInfoViewHolder target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayTime = null;
    target.tvLessonName = null;
    target.tvTeacherName = null;
  }
}
