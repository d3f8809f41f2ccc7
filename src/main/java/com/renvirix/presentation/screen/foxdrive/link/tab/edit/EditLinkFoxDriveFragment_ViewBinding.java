/*
 * Binds the link-editing fragment's toolbar and three text fields, and forwards each text change
 * in the name and URL fields to onNameChange and onLinkChange. Each watcher calls the fragment
 * only from afterTextChanged, passing the whole edited text as a CharSequence; the other two
 * callbacks do nothing. Views and watchers are kept in fields so that unbind can remove exactly
 * the watcher instances it added, after clearing the fragment's fields.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditLinkFoxDriveFragment_ViewBinding implements Unbinder {
    private EditLinkFoxDriveFragment target;

    /**
     * Each view is held with its watcher because removeTextChangedListener needs the same watcher
     * object that was added.
     */
    private View etNameView;

    private TextWatcher etNameTextWatcher;

    private View etUrlView;

    private TextWatcher etUrlTextWatcher;

    public EditLinkFoxDriveFragment_ViewBinding(final EditLinkFoxDriveFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameChange'");
        // The field and the watcher share one lookup, and castView throws if the view is not an
        // EditText.
        target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
        etNameView = view;
        etNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // castParam casts the Editable to CharSequence and names the callback and method
                // in any failure message. An Editable is always a CharSequence, so this cast
                // succeeds.
                target.onNameChange(Utils.castParam(p0, "afterTextChanged", 0, "onNameChange", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(etNameTextWatcher);

        view = Utils.findRequiredView(source, R.id.et_url, "field 'etUrl' and method 'onLinkChange'");
        target.etUrl = Utils.castView(view, R.id.et_url, "field 'etUrl'", EditText.class);
        etUrlView = view;
        etUrlTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onLinkChange(Utils.castParam(p0, "afterTextChanged", 0, "onLinkChange", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(etUrlTextWatcher);

        // The description field has no listener, so unbind only nulls its field.
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    }

    @Override
    public void unbind() {
        EditLinkFoxDriveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, the watchers are removed through the views and watchers held here, not
        // through the fragment's fields that were just nulled.
        this.target = null;

        target.toolbar = null;
        target.etName = null;
        target.etUrl = null;
        target.etDescription = null;

        ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
        etNameTextWatcher = null;
        etNameView = null;

        ((TextView) etUrlView).removeTextChangedListener(etUrlTextWatcher);
        etUrlTextWatcher = null;
        etUrlView = null;
    }
}
