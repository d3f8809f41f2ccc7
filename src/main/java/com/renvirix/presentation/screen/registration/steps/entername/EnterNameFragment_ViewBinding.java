/*
 * Fills an EnterNameFragment's toolbar, first-name, last-name and phone fields, title spinner,
 * complete button and two text views from the given root view. The complete button is stored on
 * the fragment and wired to onContinueClicked, not to a method named after the button. unbind
 * nulls the eight fragment fields, then detaches the listener using the privately kept button
 * view.
 */
package com.renvirix.presentation.screen.registration.steps.entername;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.presentation.view.CustomSpinner;

public final class EnterNameFragment_ViewBinding implements Unbinder {
    private EnterNameFragment target;

    private View btnCompleteView;

    /**
     * Every id below must exist in source with a matching type, or the constructor throws.
     */
    public EnterNameFragment_ViewBinding(final EnterNameFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // All three text inputs must be CustomEditText; a plain EditText under these ids fails the
        // type check.
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", CustomEditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", CustomEditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", CustomEditText.class);
        target.csTitle = Utils.findRequiredViewAsType(source, R.id.cs_title, "field 'csTitle'", CustomSpinner.class);
        // The description names both the btnComplete field and the onContinueClicked method, so a
        // missing view reports both bindings.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onContinueClicked'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        btnCompleteView = view;
        // The debouncing listener ignores a second tap while the first is still pending, so
        // onContinueClicked does not run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
        // These two lookups come after the listener setup, but each still throws on a missing id
        // like the earlier ones.
        target.tvTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'tvTopText'", TextView.class);
        target.tvAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.tv_additional_information, "field 'tvAdditionalInformation'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.toolbar = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etPhoneNumber = null;
        target.csTitle = null;
        target.btnComplete = null;
        target.tvTopText = null;
        target.tvAdditionalInformation = null;

        // The fragment field is already null, so the listener is removed through the private copy.
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
    }
}
