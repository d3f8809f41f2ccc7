/*
 * Connects EnterEmailFragment to its layout. It stores the toolbar, root layout, agreement
 * checkbox, email field and continue button in the fragment's fields. It forwards every
 * checked-state change of the checkbox to onAgreementCheckChanged and every continue tap to
 * onSendDemoAccessClicked. unbind clears the fragment fields, removes both listeners and rejects a
 * second call.
 */
package com.renvirix.presentation.screen.demo.steps;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;

public final class EnterEmailFragment_ViewBinding implements Unbinder {
  private EnterEmailFragment target;

  private View view7f0900e7;

  private View view7f0900b7;

  public EnterEmailFragment_ViewBinding(final EnterEmailFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The checkbox is both a field and a listener source. It is found once as a plain View and
    // then cast, and the same reference is kept in view7f0900e7 for unbind.
    view = Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'onAgreementCheckChanged'");
    target.cbAgree = Utils.castView(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view7f0900e7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state and is passed on unchanged, so unchecking the box calls
        // onAgreementCheckChanged(false).
        target.onAgreementCheckChanged(p1);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onSendDemoAccessClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendDemoAccessClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnterEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llRoot = null;
    target.cbAgree = null;
    target.etEmail = null;
    target.btnContinue = null;

    ((CompoundButton) view7f0900e7).setOnCheckedChangeListener(null);
    view7f0900e7 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
