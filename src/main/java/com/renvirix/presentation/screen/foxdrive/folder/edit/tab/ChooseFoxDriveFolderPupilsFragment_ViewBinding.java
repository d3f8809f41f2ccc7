/*
 * Binds ChooseFoxDriveFolderPupilsFragment. It fills the fragment's participant list, three access
 * radio buttons, placeholder views, select-all text and divider fields, and sends clicks on each
 * radio button and on the select-all text to their handler methods. The four clickable views are
 * also kept in private fields, because unbind must remove their click listeners after nulling all
 * nine fragment fields. A repeated unbind throws.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ChooseFoxDriveFolderPupilsFragment_ViewBinding implements Unbinder {
  private ChooseFoxDriveFolderPupilsFragment target;

  private View view7f09038d;

  private View view7f090390;

  private View view7f090393;

  private View view7f090591;

  public ChooseFoxDriveFolderPupilsFragment_ViewBinding(final ChooseFoxDriveFolderPupilsFragment target, View source) {
    this.target = target;

    View view;
    target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'rvParticipants'", RecyclerView.class);
    // The radio buttons get click listeners rather than checked-change listeners. The handler
    // therefore runs on every tap, including a tap on an option that is already selected, and does
    // not run when the checked state is changed from code.
    view = Utils.findRequiredView(source, R.id.rb_full_access, "field 'rbFullAccess' and method 'onFullAccessClicked'");
    target.rbFullAccess = Utils.castView(view, R.id.rb_full_access, "field 'rbFullAccess'", MaterialRadioButton.class);
    view7f09038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullAccessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_read_only, "field 'rbReadOnlyAccess' and method 'onReadOnlyClicked'");
    target.rbReadOnlyAccess = Utils.castView(view, R.id.rb_read_only, "field 'rbReadOnlyAccess'", MaterialRadioButton.class);
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadOnlyClicked();
      }
    });
    // rbSubmissionAccess is bound only in this pupils binding; the teachers binding has just the
    // full and read-only access buttons.
    view = Utils.findRequiredView(source, R.id.rb_submission, "field 'rbSubmissionAccess' and method 'onSubmissionClicked'");
    target.rbSubmissionAccess = Utils.castView(view, R.id.rb_submission, "field 'rbSubmissionAccess'", MaterialRadioButton.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmissionClicked();
      }
    });
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    target.tvPlaceholderText1 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text1, "field 'tvPlaceholderText1'", TextView.class);
    target.tvPlaceholderText2 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text2, "field 'tvPlaceholderText2'", TextView.class);
    // tv_select_all is both stored as tvSelectAll and made clickable, whereas the teachers binding
    // only attaches the handler to it.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
    // viewDivider is taken as a plain View with no cast, so a view of any type with the divider id
    // is accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    ChooseFoxDriveFolderPupilsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParticipants = null;
    target.rbFullAccess = null;
    target.rbReadOnlyAccess = null;
    target.rbSubmissionAccess = null;
    target.llPlaceholder = null;
    target.tvPlaceholderText1 = null;
    target.tvPlaceholderText2 = null;
    target.tvSelectAll = null;
    target.viewDivider = null;

    // Listeners are detached through the stored references because the fragment fields for the
    // same views were already nulled above; view7f090591 and tvSelectAll are the same view.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
  }
}
