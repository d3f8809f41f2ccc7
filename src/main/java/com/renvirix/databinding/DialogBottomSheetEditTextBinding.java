/*
 * Binds the dialog_bottom_sheet_edit_text layout: a ConstraintLayout root with an ImageButton and
 * an EditText. inflate builds the tree and hands its root to bind. bind looks up both children and
 * throws, naming the first absent one, if either is missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class DialogBottomSheetEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageButton here, whereas the number picker sheet binds a Button under the same btn_save
   * id; each field's type follows its own layout only.
   */
  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final EditText etText;

  private DialogBottomSheetEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSave, @NonNull EditText etText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etText = etText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetEditTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up when the block is left, so a missing btn_save is reported
    // without et_text ever being searched.
    int id;
    missingId: {
      id = R.id.btn_save;
      ImageButton btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = rootView.findViewById(R.id.et_text);
      if (etText == null) {
        break missingId;
      }

      return new DialogBottomSheetEditTextBinding((ConstraintLayout) rootView, btnSave, etText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
