/*
 * Fills an EnterCodeFragment's toolbar, code field and no-code button fields from the root view
 * passed in, and attaches click handlers to two buttons. The no-code button is both stored on the
 * fragment and given a listener. The continue button only gets a listener, so this class alone
 * holds its view. unbind nulls the three fragment fields, then removes both listeners through the
 * privately kept views.
 */
package com.renvirix.presentation.screen.registration.steps;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class EnterCodeFragment_ViewBinding implements Unbinder {
    private EnterCodeFragment target;

    private View btnNoCodeView;
    private View btnContinueView;

    /**
     * There is no one-argument form, so the caller must pass the fragment's inflated root view as
     * source.
     */
    public EnterCodeFragment_ViewBinding(final EnterCodeFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CustomEditText.class);
        // A single lookup serves both the btnNoCode field and its listener. The description names
        // both so that a missing view reports every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.btn_no_code, "field 'btnNoCode' and method 'onNoInvitationCodeClicked'");
        // castView throws if the found view is not a MaterialButton, so no listener is attached to
        // a view of the wrong type.
        target.btnNoCode = Utils.castView(view, R.id.btn_no_code, "field 'btnNoCode'", MaterialButton.class);
        btnNoCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoInvitationCodeClicked();
            }
        });
        // Reusing the local is safe because btnNoCodeView already holds the previous button.
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueButtonClicked'");
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EnterCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etCode = null;
        target.btnNoCode = null;

        // The continue button has no fragment field, so these private references are the only way
        // to detach its listener.
        btnNoCodeView.setOnClickListener(null);
        btnNoCodeView = null;
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
