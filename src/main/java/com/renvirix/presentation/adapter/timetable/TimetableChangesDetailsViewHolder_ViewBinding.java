/*
 * Binds a TimetableChangesDetailsViewHolder's change-type marker, a TimetableChangesIconView, and
 * its date text from the item view. unbind releases both fields. It must be called at most once.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.TimetableChangesIconView;

public final class TimetableChangesDetailsViewHolder_ViewBinding implements Unbinder {
  private TimetableChangesDetailsViewHolder target;

  public TimetableChangesDetailsViewHolder_ViewBinding(TimetableChangesDetailsViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_replaced_type_upcoming_week is absent or is not a TimetableChangesIconView in
    // the layout.
    target.tvReplacedType = Utils.findRequiredViewAsType(source, R.id.tv_replaced_type_upcoming_week, "field 'tvReplacedType'", TimetableChangesIconView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_upcoming_week, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TimetableChangesDetailsViewHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReplacedType = null;
    target.tvDate = null;
  }
}
