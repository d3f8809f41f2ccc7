/*
 * Binds DemoSentFragment to its layout: the constructor assigns the root layout and two text views
 * to the fragment's fields, and routes taps on the resend and go-to-login buttons to
 * onResendClicked and onCloseClicked. Each button is also kept in a private field so unbind can
 * detach its listener. unbind nulls the fragment fields and those references, and works only once.
 */
package com.renvirix.presentation.screen.demo.steps;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class DemoSentFragment_ViewBinding implements Unbinder {
  private DemoSentFragment target;

  /**
   * Holds the resend button only so that unbind can remove its click listener.
   */
  private View view7f0900d4;

  private View view7f0900c0;

  public DemoSentFragment_ViewBinding(final DemoSentFragment target, View source) {
    this.target = target;

    View view;
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvSent = Utils.findRequiredViewAsType(source, R.id.tv_sent, "field 'tvSent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "method 'onResendClicked'");
    view7f0900d4 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
    // results in a single onResendClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to_login, "method 'onCloseClicked'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DemoSentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.tvEmail = null;
    target.tvSent = null;

    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
