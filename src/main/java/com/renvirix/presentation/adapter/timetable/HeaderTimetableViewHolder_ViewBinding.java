/*
 * Stores the day-of-week text view of a HeaderTimetableViewHolder when constructed, and clears it
 * on unbind. unbind works once per instance.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class HeaderTimetableViewHolder_ViewBinding implements Unbinder {
  private HeaderTimetableViewHolder target;

  public HeaderTimetableViewHolder_ViewBinding(HeaderTimetableViewHolder target, View source) {
    this.target = target;

    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tvDayOfWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderTimetableViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayOfWeek = null;
  }
}
