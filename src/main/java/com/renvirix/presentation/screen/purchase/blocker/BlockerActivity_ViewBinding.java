/*
 * Binds BlockerActivity's title and hint texts and its close icon, and routes clicks on the close
 * icon and the OK button to onSkipClicked. The two view fields keep the clickable views so that
 * unbind can detach their listeners. unbind also clears every activity field.
 */
package com.renvirix.presentation.screen.purchase.blocker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class BlockerActivity_ViewBinding implements Unbinder {
  private BlockerActivity target;

  /**
   * Holds the btn_ok view only so that unbind can remove its listener, because the activity has no
   * field for it.
   */
  private View view2131361960;

  private View view2131362402;

  public BlockerActivity_ViewBinding(BlockerActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BlockerActivity_ViewBinding(final BlockerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that relies on this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onSkipClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131362402 = view;
    // The debouncing listener filters rapid repeat taps, so onSkipClicked is not run twice for one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    // This button is bound only for its click. Both it and the close icon end in the same
    // onSkipClicked.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSkipClicked'");
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BlockerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvHint = null;
    target.ivClose = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity after unbind.
    view2131362402.setOnClickListener(null);
    view2131362402 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
  }
}
