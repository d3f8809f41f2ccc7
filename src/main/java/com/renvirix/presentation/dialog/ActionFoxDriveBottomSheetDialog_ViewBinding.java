/*
 * Wires an ActionFoxDriveBottomSheetDialog's rename, edit and delete items to its onClick(View)
 * handler. It also stores the rename and edit texts and their two divider views in the dialog's
 * fields. Each clicked view is kept here as well, so unbind can detach its listener after nulling
 * the dialog's fields. All three items route to one handler, which gets the clicked view and so
 * can tell them apart.
 */
package com.renvirix.presentation.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ActionFoxDriveBottomSheetDialog_ViewBinding implements Unbinder {
  private ActionFoxDriveBottomSheetDialog target;

  /**
   * Kept only so unbind can remove the click listener. The dialog's tvRename field is nulled
   * separately.
   */
  private View tvRenameView;

  private View tvEditView;

  private View tvDeleteView;

  public ActionFoxDriveBottomSheetDialog_ViewBinding(final ActionFoxDriveBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // The same view serves as a field and as a click source. It is found once, then cast for the
    // field and used untyped for the listener.
    view = Utils.findRequiredView(source, R.id.tv_rename, "field 'tvRename' and method 'onClick'");
    target.tvRename = Utils.castView(view, R.id.tv_rename, "field 'tvRename'", TextView.class);
    tvRenameView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one before the main
    // thread re-enables clicks. A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is stored as a plain View with no cast, so any view class with this id is
    // accepted.
    target.viewRenameDivider = Utils.findRequiredView(source, R.id.view_rename_divider, "field 'viewRenameDivider'");
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewEditDivider = Utils.findRequiredView(source, R.id.view_edit_divider, "field 'viewEditDivider'");
    // Delete gets only a listener. No dialog field holds it, so unbind has no target field to
    // clear for it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionFoxDriveBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target makes a second unbind throw above. The dialog's fields are still
    // reached through the local copy.
    this.target = null;

    target.tvRename = null;
    target.viewRenameDivider = null;
    target.tvEdit = null;
    target.viewEditDivider = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog. The stored views are
    // then released.
    tvRenameView.setOnClickListener(null);
    tvRenameView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
