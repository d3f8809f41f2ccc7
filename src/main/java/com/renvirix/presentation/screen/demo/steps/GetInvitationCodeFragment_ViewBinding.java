/*
 * Binds GetInvitationCodeFragment's toolbar field and routes taps on the create-demo-class and
 * enter-code buttons to onCreateDemoClassClicked and onEnterCodeClicked. The buttons are not
 * placed in any fragment field. They are held only here so that unbind can detach their listeners
 * after nulling toolbar.
 */
package com.renvirix.presentation.screen.demo.steps;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class GetInvitationCodeFragment_ViewBinding implements Unbinder {
  private GetInvitationCodeFragment target;

  private View view7f0900b8;

  private View view7f0900bc;

  public GetInvitationCodeFragment_ViewBinding(final GetInvitationCodeFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    // findRequiredView throws if the id is absent from the layout, so both buttons must exist in
    // the inflated view.
    view = Utils.findRequiredView(source, R.id.btn_create_demo_class, "method 'onCreateDemoClassClicked'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateDemoClassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter_code, "method 'onEnterCodeClicked'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetInvitationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the null check above rather than
    // touching fields that are already cleared.
    this.target = null;

    target.toolbar = null;

    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
