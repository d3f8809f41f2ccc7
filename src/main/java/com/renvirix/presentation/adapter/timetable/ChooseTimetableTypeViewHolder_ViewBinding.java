/*
 * Puts the type-name text and the clickable container from a ChooseTimetableTypeViewHolder item
 * layout into the holder's fields when this object is built. unbind later clears those fields.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseTimetableTypeViewHolder_ViewBinding implements Unbinder {
  private ChooseTimetableTypeViewHolder target;

  /**
   * source must be the inflated item view that contains both ids. A lookup throws if an id is
   * missing or its view has another class. The quoted string names the field in that error.
   */
  public ChooseTimetableTypeViewHolder_ViewBinding(ChooseTimetableTypeViewHolder target, View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_timetable, "field 'tvTypeName'", TextView.class);
    target.clChooseType = Utils.findRequiredViewAsType(source, R.id.cl_choose_type_of_timetable, "field 'clChooseType'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChooseTimetableTypeViewHolder target = this.target;
    // Copying target into a local and then clearing the field makes a second unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.clChooseType = null;
  }
}
