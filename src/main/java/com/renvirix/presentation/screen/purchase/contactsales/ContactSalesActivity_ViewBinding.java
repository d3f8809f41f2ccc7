/*
 * Binds ContactSalesActivity's layout. It stores the progress overlay, the root, the toolbar, the
 * send button, the ask-tomorrow text and two option rows (order plus and downgrade to basic), each
 * with a container, checkbox, label and tap area. Four of these views also get debounced click
 * listeners that call the matching activity handlers. The view fields keep those four views so
 * that unbind can detach their listeners after it nulls the thirteen activity fields. Each
 * instance can bind and unbind once.
 */
package com.renvirix.presentation.screen.purchase.contactsales;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ContactSalesActivity_ViewBinding implements Unbinder {
  private ContactSalesActivity target;

  /**
   * Holds the send button for listener removal in unbind.
   */
  private View view2131361922;

  /**
   * Holds the ask-tomorrow text for listener removal in unbind.
   */
  private View view2131362574;

  /**
   * Holds the order-plus tap area for listener removal in unbind.
   */
  private View view2131362261;

  /**
   * Holds the downgrade-to-basic tap area for listener removal in unbind.
   */
  private View view2131362267;

  public ContactSalesActivity_ViewBinding(ContactSalesActivity target) {
    // Searches from the window's decor view, so setContentView must come first, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. Every lookup is required, so
   * the layout must hold all thirteen ids with the stated types.
   */
  public ContactSalesActivity_ViewBinding(final ContactSalesActivity target, View source) {
    this.target = target;

    View view;
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first so that the same reference can be cast for the field and
    // also stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131361922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    // A missing id reports both the field and onAskMeTomorrowClicked in its message.
    view = Utils.findRequiredView(source, R.id.tv_ask_tomorrow, "field 'tvAskTomorrow' and method 'onAskMeTomorrowClicked'");
    target.tvAskTomorrow = Utils.castView(view, R.id.tv_ask_tomorrow, "field 'tvAskTomorrow'", TextView.class);
    view2131362574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskMeTomorrowClicked();
      }
    });
    // These three views of the order-plus row are only stored. Clicks reach the activity through
    // the separate tap area below, not through the checkbox.
    target.clOrderPlus = Utils.findRequiredViewAsType(source, R.id.cl_order_plus, "field 'clOrderPlus'", ConstraintLayout.class);
    target.cbOrderPlus = Utils.findRequiredViewAsType(source, R.id.cb_order_plus, "field 'cbOrderPlus'", CheckBox.class);
    target.tvOrderPlus = Utils.findRequiredViewAsType(source, R.id.tv_order_plus, "field 'tvOrderPlus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_order_plus_button, "field 'viewOrderPlusButton' and method 'onOrderPlusClicked'");
    // The field is a plain View, so no cast step is needed, unlike btnSend and tvAskTomorrow.
    target.viewOrderPlusButton = view;
    view2131362261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderPlusClicked();
      }
    });
    // The downgrade row follows the same pattern: container, checkbox and label are stored, and a
    // separate tap area carries the click.
    target.clDowngradeToBasic = Utils.findRequiredViewAsType(source, R.id.cl_downgrade_to_basic, "field 'clDowngradeToBasic'", ConstraintLayout.class);
    target.cbDowngradeToBasic = Utils.findRequiredViewAsType(source, R.id.cb_downgrade_to_basic, "field 'cbDowngradeToBasic'", CheckBox.class);
    target.tvDowngradeToBasic = Utils.findRequiredViewAsType(source, R.id.tv_downgrade_to_basic, "field 'tvDowngradeToBasic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_downgrade_to_basic_button, "field 'viewDowngradeToBasic' and method 'onDowngradeToBasicClicked'");
    target.viewDowngradeToBasic = view;
    view2131362267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDowngradeToBasicClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactSalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind throws above instead of clearing the
    // fields twice.
    this.target = null;

    target.flProgress = null;
    target.clRoot = null;
    target.toolbar = null;
    target.btnSend = null;
    target.tvAskTomorrow = null;
    target.clOrderPlus = null;
    target.cbOrderPlus = null;
    target.tvOrderPlus = null;
    target.viewOrderPlusButton = null;
    target.clDowngradeToBasic = null;
    target.cbDowngradeToBasic = null;
    target.tvDowngradeToBasic = null;
    target.viewDowngradeToBasic = null;

    // The listeners hold target, so they are removed before the view fields are dropped. Otherwise
    // the views would keep the activity reachable.
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
    view2131362574.setOnClickListener(null);
    view2131362574 = null;
    view2131362261.setOnClickListener(null);
    view2131362261 = null;
    view2131362267.setOnClickListener(null);
    view2131362267 = null;
  }
}
