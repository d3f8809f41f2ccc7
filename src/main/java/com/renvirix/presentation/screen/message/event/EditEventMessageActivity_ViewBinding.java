/*
 * Binds the three frame layouts of EditEventMessageActivity to its fields and clears them again on
 * unbind.
 */
package com.renvirix.presentation.screen.message.event;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class EditEventMessageActivity_ViewBinding implements Unbinder {
  private EditEventMessageActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set, or the
   * required lookups throw.
   */
  public EditEventMessageActivity_ViewBinding(EditEventMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEventMessageActivity_ViewBinding(EditEventMessageActivity target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditEventMessageActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.flProgress = null;
    target.flContainer = null;
  }
}
