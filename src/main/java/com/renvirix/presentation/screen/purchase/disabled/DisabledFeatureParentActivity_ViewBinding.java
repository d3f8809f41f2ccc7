/*
 * Routes taps on the OK button and the close icon of DisabledFeatureParentActivity to the same
 * onFinishClick through debounced listeners. No activity fields are bound. The two view fields
 * exist only so that unbind can remove those listeners. unbind works once per instance.
 */
package com.renvirix.presentation.screen.purchase.disabled;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class DisabledFeatureParentActivity_ViewBinding implements Unbinder {
  private DisabledFeatureParentActivity target;

  private View view2131361960;

  private View view2131362402;

  public DisabledFeatureParentActivity_ViewBinding(DisabledFeatureParentActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DisabledFeatureParentActivity_ViewBinding(final DisabledFeatureParentActivity target,
      View source) {
    this.target = target;

    View view;
    // Both lookups are required, and a missing id throws with onFinishClick in the message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onFinishClick'");
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    // The close icon reaches the same handler as the OK button, so either tap finishes the same
    // way.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onFinishClick'");
    view2131362402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no target fields to clear, so the field itself is checked and nulled directly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
  }
}
