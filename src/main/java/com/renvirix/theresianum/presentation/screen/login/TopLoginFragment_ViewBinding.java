/*
 * Binds the fragment's top logo by looking it up in the given view tree and casting it to
 * ImageView, then clears that field again on unbind. The binding can be cleared once; a second
 * unbind throws IllegalStateException.
 */
package com.renvirix.theresianum.presentation.screen.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.theresianum.R;

public final class TopLoginFragment_ViewBinding implements Unbinder {
  private TopLoginFragment target;

  @UiThread
  public TopLoginFragment_ViewBinding(TopLoginFragment target, View source) {
    this.target = target;

    target.ivTopLogo = Utils.findRequiredViewAsType(source, R.id.iv_top_logo, "field 'ivTopLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopLogo = null;
  }
}
