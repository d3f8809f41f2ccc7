/*
 * Binds the four option rows of the bottom_sheet_dialog_fox_drive_sort layout, for last-edited and
 * name order, each ascending and descending. inflate builds the tree and hands its root to bind.
 * bind resolves the rows one after another and builds the holder only once all four are found. If
 * any row is absent, it throws a NullPointerException naming that row.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class BottomSheetDialogFoxDriveSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four options is bound as a LinearLayout group rather than a single text or button
   * widget.
   */
  @NonNull
  public final LinearLayout vgLastEditedAscending;

  @NonNull
  public final LinearLayout vgLastEditedDescending;

  @NonNull
  public final LinearLayout vgNameAscending;

  @NonNull
  public final LinearLayout vgNameDescending;

  private BottomSheetDialogFoxDriveSortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vgLastEditedAscending,
      @NonNull LinearLayout vgLastEditedDescending, @NonNull LinearLayout vgNameAscending,
      @NonNull LinearLayout vgNameDescending) {
    this.rootView = rootView;
    this.vgLastEditedAscending = vgLastEditedAscending;
    this.vgLastEditedDescending = vgLastEditedDescending;
    this.vgNameAscending = vgNameAscending;
    this.vgNameDescending = vgNameDescending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFoxDriveSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind needs; attaching to parent
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fox_drive_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveSortBinding bind(@NonNull View rootView) {
    // Assigning id before every lookup lets the shared exit path name the failing view; for
    // example, if vg_name_ascending is absent after both last-edited rows are found,
    // vg_name_descending is skipped and vg_name_ascending is reported.
    int id;
    missingId: {
      id = R.id.vg_last_edited_ascending;
      LinearLayout vgLastEditedAscending = rootView.findViewById(R.id.vg_last_edited_ascending);
      if (vgLastEditedAscending == null) {
        break missingId;
      }

      id = R.id.vg_last_edited_descending;
      LinearLayout vgLastEditedDescending = rootView.findViewById(R.id.vg_last_edited_descending);
      if (vgLastEditedDescending == null) {
        break missingId;
      }

      id = R.id.vg_name_ascending;
      LinearLayout vgNameAscending = rootView.findViewById(R.id.vg_name_ascending);
      if (vgNameAscending == null) {
        break missingId;
      }

      id = R.id.vg_name_descending;
      LinearLayout vgNameDescending = rootView.findViewById(R.id.vg_name_descending);
      if (vgNameDescending == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetDialogFoxDriveSortBinding((LinearLayout) rootView,
          vgLastEditedAscending, vgLastEditedDescending, vgNameAscending, vgNameDescending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
