/*
 * Connects an EmailPasswordFragment to its inflated view. The constructor looks up each required
 * view in source, checks its type and stores it in the fragment's field, and it makes the continue
 * button call onContinueClicked. unbind clears those fields and the listener, and it may run only
 * once per binding.
 */
package com.renvirix.presentation.screen.registration.steps.emailpassword;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;

/**
 * Binds the e-mail and password step: toolbar, welcome text, the three fields, the SSO group and
 * its button, and the continue button with its click handler.
 */
public final class EmailPasswordFragment_ViewBinding implements Unbinder {
    private EmailPasswordFragment target;
    /**
     * Kept apart from the fragment's field, so unbind can still remove the listener after the
     * fields are cleared.
     */
    private View btnContinueView;

    public EmailPasswordFragment_ViewBinding(final EmailPasswordFragment target, View source) {
        this.target = target;
        View view;
        // A missing id fails here, with this description in the message, rather than later when
        // the view is used.
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        btnContinueView = view;
        // Repeated rapid clicks are filtered before onContinueClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
        target.btnSignUpWithSso = Utils.findRequiredViewAsType(source, R.id.btn_sign_up_with_sso, "field 'btnSignUpWithSso'", Button.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", CustomEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditText.class);
        target.llSso = Utils.findRequiredViewAsType(source, R.id.ll_sign_up_sso, "field 'llSso'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    }

    @Override
    public void unbind() {
        EmailPasswordFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnContinue = null;
        target.btnSignUpWithSso = null;
        target.etConfirmPassword = null;
        target.etEmail = null;
        target.etPassword = null;
        target.llSso = null;
        target.toolbar = null;
        target.tvWelcome = null;

        // Removing the listener drops the button's reference to the fragment through the click
        // handler.
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
