/*
 * Binds ChooseFoxDriveFolderTeachersFragment. The participant list and the full and read-only
 * radio buttons are stored in fragment fields, and clicks on those buttons and on the select-all
 * text call the matching handlers. The three clickable views are also held privately so unbind can
 * remove their listeners after nulling the three fragment fields. A second unbind throws.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ChooseFoxDriveFolderTeachersFragment_ViewBinding implements Unbinder {
  private ChooseFoxDriveFolderTeachersFragment target;

  private View view7f09038d;

  private View view7f090390;

  private View view7f090591;

  public ChooseFoxDriveFolderTeachersFragment_ViewBinding(final ChooseFoxDriveFolderTeachersFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'rvParticipants'", RecyclerView.class);
    // The button is found as a View first, so the same reference both fills rbFullAccess after the
    // cast and is kept in view7f09038d for unbind.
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
    // The select-all text is looked up only to attach the click handler. No fragment field
    // receives it, so the fragment cannot reach this view through a binding field.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'onSelectAllClicked'");
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFoxDriveFolderTeachersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParticipants = null;
    target.rbFullAccess = null;
    target.rbReadOnlyAccess = null;

    // The anonymous listeners capture the fragment, so without clearing them the views would keep
    // a reference to it after unbind.
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
  }
}
