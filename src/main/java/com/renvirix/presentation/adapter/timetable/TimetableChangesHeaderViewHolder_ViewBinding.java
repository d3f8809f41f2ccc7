/*
 * Puts the week text view of a TimetableChangesHeaderViewHolder into its field at construction,
 * and clears it on unbind. unbind may run only once.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableChangesHeaderViewHolder_ViewBinding implements Unbinder {
  private TimetableChangesHeaderViewHolder target;

  public TimetableChangesHeaderViewHolder_ViewBinding(TimetableChangesHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no tv_changes_week or that view is not a TextView.
    target.tvChangesWeek = Utils.findRequiredViewAsType(source, R.id.tv_changes_week, "field 'tvChangesWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    TimetableChangesHeaderViewHolder target = this.target;
    // The guard relies on target being nulled just below, so repeated unbinds are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangesWeek = null;
  }
}
