/*
 * Binds the five views of a FoxDrivePopUpWindow by resource id and clears them again. The
 * constructor finds each view inside a source view and stores it in the matching target field.
 * unbind drops those references once; a second call throws.
 */
package com.renvirix.presentation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FoxDrivePopUpWindow_ViewBinding implements Unbinder {
  private FoxDrivePopUpWindow target;

  @UiThread
  public FoxDrivePopUpWindow_ViewBinding(FoxDrivePopUpWindow target) {
    // Passing the target as the source means the lookups search the window's own view tree; this
    // compiles only because FoxDrivePopUpWindow is itself a View.
    this(target, target);
  }

  @UiThread
  public FoxDrivePopUpWindow_ViewBinding(FoxDrivePopUpWindow target, View source) {
    this.target = target;

    // Each Butter Knife lookup throws if the id is missing from the source tree or the view is not
    // of the given class; the quoted text names the field in that error.
    target.rlOptionNote = Utils.findRequiredViewAsType(source, R.id.rl_option_note, "field 'rlOptionNote'", ConstraintLayout.class);
    target.rlOptionLink = Utils.findRequiredViewAsType(source, R.id.rl_option_link, "field 'rlOptionLink'", ConstraintLayout.class);
    target.rlOptionFile = Utils.findRequiredViewAsType(source, R.id.rl_option_file, "field 'rlOptionFile'", ConstraintLayout.class);
    target.rlOptionFolder = Utils.findRequiredViewAsType(source, R.id.rl_option_folder, "field 'rlOptionFolder'", ConstraintLayout.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoxDrivePopUpWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOptionNote = null;
    target.rlOptionLink = null;
    target.rlOptionFile = null;
    target.rlOptionFolder = null;
    target.tvStorage = null;
  }
}
