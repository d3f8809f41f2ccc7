/*
 * Fills a ChooseTimetableViewHolder's fields with its class-name text, its selection image and its
 * clickable container. unbind clears them again. The constructor must run first, and unbind can
 * succeed only once per instance.
 */
package com.renvirix.presentation.adapter.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseTimetableViewHolder_ViewBinding implements Unbinder {
  private ChooseTimetableViewHolder target;

  public ChooseTimetableViewHolder_ViewBinding(ChooseTimetableViewHolder target, View source) {
    this.target = target;

    // A lookup throws if source lacks the id or the view is not the requested class. The quoted
    // string names the field in that message.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name_timetable, "field 'tvClassName'", TextView.class);
    target.ivSelectedClass = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelectedClass'", ImageView.class);
    target.clChooseTimetable = Utils.findRequiredViewAsType(source, R.id.cl_choose_timetable, "field 'clChooseTimetable'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChooseTimetableViewHolder target = this.target;
    // target is set to null below, so a repeated unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.ivSelectedClass = null;
    target.clChooseTimetable = null;
  }
}
