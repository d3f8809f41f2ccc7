/*
 * Lets a user ask the server to resend the address-confirmation email and shows the outcome
 * inline. The address comes in as an extra and is shown underlined. Pressing send opens a progress
 * dialog and calls RemoteFacade.resendValidationEmail with the shared callback. The callback
 * closes the dialog and writes either a success text or an error text into tvMessage. A separate
 * button returns to login.
 */
package com.renvirix.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.data.facades.RemoteFacade;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_confirmation_email)
public class ConfirmationEmailActivity extends BaseActivity {

    @Extra
    String email;

    @ViewById
    TextView tvMessage, tvEmail;

    @Bean
    RemoteFacade remoteFacade;

    ProgressDialog progressDialog;

    @AfterViews
    void init() {
        // UNDERLINE_TEXT_FLAG replaces any other paint flags already set on the view, since the
        // value is assigned rather than OR-ed in.
        tvEmail.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEmail.setText(email);
    }

    @Click(R.id.btn_send)
    void onSendClick() {
        // Closes a dialog left by an earlier tap before a new one is created, so repeated taps
        // never leave an older dialog on screen with no reference to it.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.confirmation_email));
        progressDialog.setMessage(getString(R.string.progress_dialog_wait_message));
        progressDialog.show();
        // Each tap sends a new request; the callback only acts on the most recent dialog
        // reference, which is why it is replaced above.
        remoteFacade.resendValidationEmail(email, callback);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the field here is what makes a response that arrives after destruction return
        // early in the callback instead of touching dead views.
        progressDialog = null;
        super.onDestroy();
    }

    @Click(R.id.btn_to_login)
    void onCloseClick() {
        // CLEAR_TOP reuses a LoginActivity already in the back stack and removes the activities
        // above it, including this one.
        LoginActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    /**
     * Both paths dismiss the dialog that onSendClick sets before the request starts, and do nothing
     * once onDestroy has cleared it.
     */
    private FutureCallback<JsonElement> callback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(@Nullable JsonElement result) {
            if (progressDialog == null) {
                return;
            }
            progressDialog.dismiss();
            tvMessage.setText(R.string.sent_email_known);
            tvMessage.setTextColor(ContextCompat.getColor(ConfirmationEmailActivity.this,
                    R.color.colorBasicDarkBluishGrey));
        }

        @Override
        public void onFailure(Throwable t) {
            if (progressDialog == null) {
                return;
            }
            progressDialog.dismiss();
            String error = getString(R.string.server_error_message);
            // The server's failure text is searched for the localized error_already_validated
            // string; for example, a message containing it shows email_already_validated, while a
            // null message or any other text keeps the generic server error.
            if (t.getMessage() != null && t.getMessage().contains(getString(R.string.error_already_validated))) {
                error = getString(R.string.email_already_validated);
            }
            tvMessage.setText(error);
            tvMessage.setTextColor(ContextCompat.getColor(ConfirmationEmailActivity.this,
                    R.color.colorNotificationsRed));
        }
    };

}
