/*
 * Binds DisabledFeatureListToContactSalesActivity's feature list, title and upgrade text into its
 * fields. Debounced taps on the close icon call onCloseClicked, and taps on the next button call
 * onNextClicked. Those two clickable views are kept only in this binder's fields so that unbind
 * can remove their listeners after it clears the activity fields.
 */
package com.renvirix.presentation.screen.purchase.disabled;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class DisabledFeatureListToContactSalesActivity_ViewBinding implements Unbinder {
  private DisabledFeatureListToContactSalesActivity target;

  private View view2131361960;

  private View view2131362402;

  public DisabledFeatureListToContactSalesActivity_ViewBinding(
      DisabledFeatureListToContactSalesActivity target) {
    // Lookups start at the decor view, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DisabledFeatureListToContactSalesActivity_ViewBinding(
      final DisabledFeatureListToContactSalesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has a different type. Lookups
    // stop at the first failure.
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
    // The description names only onCloseClicked because the close icon has no activity field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    view2131362402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // The next button likewise exists only for its click, and its view is kept in view2131361960.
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
    DisabledFeatureListToContactSalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference makes a later unbind hit the exception above.
    this.target = null;

    target.rvFeatures = null;
    target.tvTitle = null;
    target.tvUpgrade = null;

    // The anonymous listeners capture target, so they are cleared before the references are
    // dropped.
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
  }
}
