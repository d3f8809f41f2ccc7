/*
 * Binds the bottom_sheet_dialog_number_picker layout: a ConstraintLayout root holding two buttons
 * and a NumberPicker. Both inflate overloads build the tree and pass its root to bind. bind checks
 * the three children in order and builds the holder only if all of them are present. Otherwise it
 * throws, naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class BottomSheetDialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final NumberPicker npNumberPicker;

  private BottomSheetDialogNumberPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnSave, @NonNull NumberPicker npNumberPicker) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.npNumberPicker = npNumberPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; passing parent still gives
    // that root matching LayoutParams.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogNumberPickerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the shared throw names the view that was absent; for
    // example, a layout lacking btn_save reports btn_save even if np_number_picker is also
    // missing, because the search stops there.
    int id;
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(R.id.btn_clear);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.np_number_picker;
      NumberPicker npNumberPicker = rootView.findViewById(R.id.np_number_picker);
      if (npNumberPicker == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new BottomSheetDialogNumberPickerBinding((ConstraintLayout) rootView, btnClear, btnSave,
          npNumberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
