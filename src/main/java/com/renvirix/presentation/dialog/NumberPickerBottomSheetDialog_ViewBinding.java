/*
 * Stores an NumberPickerBottomSheetDialog's NumberPicker in its field and wires the save and clear
 * buttons to onSaveClicked() and onClearClicked(). unbind nulls the picker field and detaches both
 * button listeners. It must be called once, after construction.
 */
package com.renvirix.presentation.dialog;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class NumberPickerBottomSheetDialog_ViewBinding implements Unbinder {
  private NumberPickerBottomSheetDialog target;

  private View btnSaveView;

  private View btnClearView;

  public NumberPickerBottomSheetDialog_ViewBinding(final NumberPickerBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if np_number_picker is absent or not an android.widget.NumberPicker.
    target.npNumberPicker = Utils.findRequiredViewAsType(source, R.id.np_number_picker, "field 'npNumberPicker'", NumberPicker.class);
    // The save button is not put in any dialog field. It is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
    btnSaveView = view;
    // The handler takes no arguments. The debouncing listener passes it nothing from the click and
    // drops a fast second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClearClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NumberPickerBottomSheetDialog target = this.target;
    // A repeated unbind throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npNumberPicker = null;

    // Detaching the listeners lets the button views stop holding the anonymous classes, which hold
    // the dialog.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
