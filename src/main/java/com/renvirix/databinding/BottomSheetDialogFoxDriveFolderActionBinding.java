/*
 * Binds the bottom_sheet_dialog_fox_drive_folder_action layout: three text actions and two divider
 * views under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks
 * up the five views in declaration order and stops at the first one that is absent. It then throws
 * with that view's resource name, so a holder exists only when all five are present.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class BottomSheetDialogFoxDriveFolderActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRename;

  /**
   * Both dividers are bound as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View viewEditDivider;

  @NonNull
  public final View viewRenameDivider;

  private BottomSheetDialogFoxDriveFolderActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvRename,
      @NonNull View viewEditDivider, @NonNull View viewRenameDivider) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvRename = tvRename;
    this.viewEditDivider = viewEditDivider;
    this.viewRenameDivider = viewRenameDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFoxDriveFolderActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveFolderActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; parent only
    // shapes its LayoutParams, and attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fox_drive_folder_action, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveFolderActionBinding bind(@NonNull View rootView) {
    // id tracks the view being searched, so the error names exactly the one that failed; for
    // example, with the three text rows found but view_edit_divider absent, view_rename_divider is
    // never searched and the message names view_edit_divider.
    int id;
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = rootView.findViewById(R.id.tv_rename);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.view_edit_divider;
      View viewEditDivider = rootView.findViewById(R.id.view_edit_divider);
      if (viewEditDivider == null) {
        break missingId;
      }

      id = R.id.view_rename_divider;
      View viewRenameDivider = rootView.findViewById(R.id.view_rename_divider);
      if (viewRenameDivider == null) {
        break missingId;
      }

      return new BottomSheetDialogFoxDriveFolderActionBinding((LinearLayout) rootView, tvDelete,
          tvEdit, tvRename, viewEditDivider, viewRenameDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
