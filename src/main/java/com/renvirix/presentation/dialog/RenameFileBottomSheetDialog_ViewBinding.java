/*
 * Binds a RenameFileBottomSheetDialog's text field and save button into its fields. Each edit of
 * the text is forwarded to onTextChange(CharSequence), and save clicks go to onSaveClick(). The
 * TextWatcher and the text view are both kept so unbind can remove that exact watcher instance.
 * Removal needs the same object that was added.
 */
package com.renvirix.presentation.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class RenameFileBottomSheetDialog_ViewBinding implements Unbinder {
  private RenameFileBottomSheetDialog target;

  private View etTextView;

  /**
   * The exact watcher instance added in the constructor. removeTextChangedListener needs this same
   * object to detach it.
   */
  private TextWatcher etTextWatcher;

  private View btnSaveView;

  public RenameFileBottomSheetDialog_ViewBinding(final RenameFileBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // Found once and used both as the etText field and as the view the watcher is attached to. It
    // must be a TextView or the cast throws.
    view = Utils.findRequiredView(source, R.id.et_text, "field 'etText' and method 'onTextChange'");
    target.etText = Utils.castView(view, R.id.et_text, "field 'etText'", TextView.class);
    etTextView = view;
    // Only onTextChanged forwards to the dialog, passing the whole current text. Start, before and
    // count are dropped.
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    // The save button is cast to ImageButton for the field but listened to as a plain View.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    RenameFileBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target makes a repeated unbind throw above. The dialog's fields are nulled
    // through the local copy.
    this.target = null;

    target.etText = null;
    target.btnSave = null;

    ((TextView) etTextView).removeTextChangedListener(etTextWatcher);
    // The watcher is dropped only after being removed from the text view in the preceding line.
    // That order lets removeTextChangedListener still find it.
    etTextWatcher = null;
    etTextView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
