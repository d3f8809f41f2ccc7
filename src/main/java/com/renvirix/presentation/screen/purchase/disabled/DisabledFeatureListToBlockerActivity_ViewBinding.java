/*
 * Binds DisabledFeatureListToBlockerActivity's feature list, title and upgrade text, and sends
 * taps on the close icon and the next button to onCloseClicked and onNextClicked. The close icon
 * and next button are only kept in the view fields so that unbind can detach their listeners.
 */
package com.renvirix.presentation.screen.purchase.disabled;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class DisabledFeatureListToBlockerActivity_ViewBinding implements Unbinder {
  private DisabledFeatureListToBlockerActivity target;

  private View view2131361960;

  private View view2131362402;

  public DisabledFeatureListToBlockerActivity_ViewBinding(
      DisabledFeatureListToBlockerActivity target) {
    // Uses the decor view as root, so this constructor works only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DisabledFeatureListToBlockerActivity_ViewBinding(
      final DisabledFeatureListToBlockerActivity target, View source) {
    this.target = target;

    View view;
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
    // The close icon is not stored on the activity. The description names only the method, and
    // that is what a lookup failure reports.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    view2131362402 = view;
    // Repeated fast taps are filtered by the debouncing listener before onCloseClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // view2131361960 ends up holding btn_next.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DisabledFeatureListToBlockerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, calling unbind again throws.
    this.target = null;

    target.rvFeatures = null;
    target.tvTitle = null;
    target.tvUpgrade = null;

    // The listener is removed first so the view no longer references the activity through the
    // captured target.
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
  }
}
