/*
 * Binds five views of the survey options fragment (toolbar, reply switch, option list, progress
 * overlay and content area) to its fields, and clears them in unbind().
 */
package com.renvirix.presentation.screen.message.survey;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SurveyOptionsFragment_ViewBinding implements Unbinder {
  private SurveyOptionsFragment target;

  /**
   * There is only the two-argument form, so the caller must pass the fragment's inflated root
   * view, from which every id is looked up.
   */
  public SurveyOptionsFragment_ViewBinding(SurveyOptionsFragment target, View source) {
    this.target = target;

    // Any id missing from source, or a view of the wrong class, raises an exception here and
    // leaves the later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.swAllowReplies = Utils.findRequiredViewAsType(source, R.id.sw_allow_replies, "field 'swAllowReplies'", SwitchMaterial.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SurveyOptionsFragment target = this.target;
    // Throws on a repeated unbind because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a discarded layout.
    target.toolbar = null;
    target.swAllowReplies = null;
    target.rvOptions = null;
    target.flProgress = null;
    target.clContent = null;
  }
}
