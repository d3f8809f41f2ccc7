/*
 * Finds the progress and root FrameLayouts in a view tree, stores them in the activity's
 * flProgress and flRoot fields, and nulls those fields again in unbind.
 */
package com.renvirix.presentation.screen.demo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class AccessDemoClassActivity_ViewBinding implements Unbinder {
  private AccessDemoClassActivity target;

  public AccessDemoClassActivity_ViewBinding(AccessDemoClassActivity target) {
    // The search root is the window's decor view, so the layout holding both ids must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AccessDemoClassActivity_ViewBinding(AccessDemoClassActivity target, View source) {
    this.target = target;

    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AccessDemoClassActivity target = this.target;
    // Because target was set to null on the first call, a second unbind stops here and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flProgress = null;
    target.flRoot = null;
  }
}
