/*
 * Connects EditMessageNoteFragment to the views of its inflated layout and sends their events back
 * to it. The constructor looks up each required view in the source view and stores it in a
 * fragment field. It then attaches listeners that forward text edits, checkbox toggles and
 * debounced button clicks to the fragment's handler methods. Views that carry a listener are also
 * kept in this object's own fields, so unbind can detach exactly those listeners before clearing
 * every reference.
 */
package com.renvirix.presentation.screen.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public class EditMessageNoteFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only from construction until unbind; null here means the binding has
   * already been released.
   */
  private EditMessageNoteFragment target;

  private View view7f090356;

  private TextWatcher view7f090356TextWatcher;

  private View view7f0900e9;

  private View view7f0900f5;

  private View view7f09035c;

  public EditMessageNoteFragment_ViewBinding(final EditMessageNoteFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    // A lookup throws IllegalStateException when the source has no view with this id, and the
    // description string becomes part of that message.
    view = Utils.findRequiredView(source, R.id.notes, "field 'etNotes' and method 'onNotesTextChanged'");
    target.etNotes = Utils.castView(view, R.id.notes, "field 'etNotes'", EditText.class);
    view7f090356 = view;
    // Only onTextChanged forwards anything: after each edit it passes the whole current text,
    // while the before and after callbacks do nothing.
    view7f090356TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNotesTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090356TextWatcher);
    view = Utils.findRequiredView(source, R.id.cb_answers_allowed, "field 'cbAnswersEnabled' and method 'onAnswersCheckChanged'");
    target.cbAnswersEnabled = Utils.castView(view, R.id.cb_answers_allowed, "field 'cbAnswersEnabled'", CheckBox.class);
    view7f0900e9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAnswersCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_signature_allowed, "field 'cbSignatureEnabled' and method 'onSignatureCheckChanged'");
    target.cbSignatureEnabled = Utils.castView(view, R.id.cb_signature_allowed, "field 'cbSignatureEnabled'", CheckBox.class);
    view7f0900f5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSignatureCheckChanged(p1);
      }
    });
    // The private mode box gets a field but no listener, so unbind only has to clear the field.
    target.cbPrivateMode = Utils.findRequiredViewAsType(source, R.id.cb_private_mode, "field 'cbPrivateMode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.notify_recipients_btn, "field 'btnResend' and method 'onResendMessageClicked'");
    target.btnResend = Utils.castView(view, R.id.notify_recipients_btn, "field 'btnResend'", Button.class);
    view7f09035c = view;
    // Debouncing drops a repeat click that lands before the main thread re-enables clicking, so a
    // quick double tap calls the resend handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendMessageClicked();
      }
    });
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditMessageNoteFragment target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etNotes = null;
    target.cbAnswersEnabled = null;
    target.cbSignatureEnabled = null;
    target.cbPrivateMode = null;
    target.btnResend = null;
    target.flProgress = null;

    ((TextView) view7f090356).removeTextChangedListener(view7f090356TextWatcher);
    view7f090356TextWatcher = null;
    view7f090356 = null;
    ((CompoundButton) view7f0900e9).setOnCheckedChangeListener(null);
    view7f0900e9 = null;
    ((CompoundButton) view7f0900f5).setOnCheckedChangeListener(null);
    view7f0900f5 = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
  }
}
