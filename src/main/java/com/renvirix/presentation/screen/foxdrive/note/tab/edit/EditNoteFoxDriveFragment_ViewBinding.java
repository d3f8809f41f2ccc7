/*
 * Wires an EditNoteFoxDriveFragment's toolbar and two EditText fields from an inflated view tree,
 * and forwards text changes in those fields to the fragment. The constructor finds each view by id
 * and stores it in the fragment's fields. For each EditText it attaches a TextWatcher whose
 * afterTextChanged passes the current text to onNameChange or onContentChange. Each view and its
 * watcher are also kept here so that unbind can detach exactly those listeners. unbind clears the
 * fragment's fields, removes both watchers and drops its references, and a second call throws.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditNoteFoxDriveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private EditNoteFoxDriveFragment target;

  /**
   * Kept with its watcher so unbind can remove the same listener instance that was added.
   */
  private View etNameView;

  private TextWatcher etNameWatcher;

  private View etContentView;

  private TextWatcher etContentWatcher;

  public EditNoteFoxDriveFragment_ViewBinding(final EditNoteFoxDriveFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameChange'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    etNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only this callback reports, so the fragment gets the whole text once per edit, after the
      // edit is applied.
      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is passed on as a CharSequence; it is the field's mutable text, not a
        // snapshot.
        target.onNameChange(Utils.castParam(p0, "afterTextChanged", 0, "onNameChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onContentChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    etContentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onContentChange(Utils.castParam(p0, "afterTextChanged", 0, "onContentChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etContentWatcher);
  }

  @Override
  public void unbind() {
    EditNoteFoxDriveFragment target = this.target;
    // A second unbind fails here instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etContent = null;

    ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
    // The watcher is removed before the reference is dropped; otherwise the view would keep
    // calling into a fragment whose fields are now null.
    etNameWatcher = null;
    etNameView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    etContentView = null;
  }
}
