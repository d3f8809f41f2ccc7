/*
 * Looks up eight views of a DetailsTimetableViewHolder lesson row and stores them in the holder's
 * fields: start and end times, lesson name and number text, teacher/room text, a change-marker
 * view, an absence image and the row container. unbind sets every one of those fields back to null
 * so the holder stops pointing at the item views. The constructor has to be called with the
 * inflated row as source.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.TimetableChangesIconView;

public final class DetailsTimetableViewHolder_ViewBinding implements Unbinder {
  private DetailsTimetableViewHolder target;

  public DetailsTimetableViewHolder_ViewBinding(DetailsTimetableViewHolder target, View source) {
    this.target = target;

    // A lookup throws when source lacks the id or when the view found is not the requested class.
    // The quoted string names the field in that error, so a layout that drops or renames any of
    // these ids fails at bind time.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    target.tvTeacherRoom = Utils.findRequiredViewAsType(source, R.id.tv_teacher_room, "field 'tvTeacherRoom'", TextView.class);
    // The cast uses the app's own TimetableChangesIconView, so the layout must declare that custom
    // class for tv_replaced_icon, not a plain TextView.
    target.tvReplacedIcon = Utils.findRequiredViewAsType(source, R.id.tv_replaced_icon, "field 'tvReplacedIcon'", TimetableChangesIconView.class);
    target.ivAbsence = Utils.findRequiredViewAsType(source, R.id.iv_absence, "field 'ivAbsence'", ImageView.class);
    target.clTimetable = Utils.findRequiredViewAsType(source, R.id.cl_timetable, "field 'clTimetable'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DetailsTimetableViewHolder target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These eight fields mirror the constructor's assignments. A view added there needs a matching
    // null here.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLessonName = null;
    target.tvLesson = null;
    target.tvTeacherRoom = null;
    target.tvReplacedIcon = null;
    target.ivAbsence = null;
    target.clTimetable = null;
  }
}
