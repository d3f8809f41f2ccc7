/*
 * Login screen with email and password fields, a login button, registration, a can't-login link
 * and an SSO entry point that is hidden for some builds. init() must run once the views are bound
 * (LoginFragment_ calls it from onViewChanged) and sets up the click listeners. initViews keeps
 * isEmailValid and isPasswordValid current as the user types and shows an error or a valid state
 * when a field loses focus. onLogin combines a network check with those two flags before passing
 * the credentials to the inherited login. showLoginErrorAlert shows a dialog that offers a help
 * center link.
 */
package com.renvirix.ui.fragments;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.BuildConfig;
import com.renvirix.R;
import com.renvirix.data.SafeClickListener;
import com.renvirix.presentation.screen.loginsso.LoginWithSsoActivity;
import com.renvirix.presentation.screen.registration.RegistrationActivity;
import com.renvirix.presentation.screen.resendemailpassword.CantLoginActivity;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.IntentUtils;
import com.renvirix.utils.NetworkUtil;

public class LoginFragment extends BaseLoginFragment {

    public static final String TAG = LoginFragment.class.getSimpleName();

    protected Button loginButton;
    protected Button registrationButton;
    protected Button btnLoginWithSso;
    /**
     * Copied into the email field by init(); getInstance sets it, and LoginFragment_ restores it
     * from saved state.
     */
    protected String email;
    protected CustomEditText etLoginEmail;
    protected CustomEditText etLoginPassword;
    protected LinearLayout llSso;
    /**
     * Minimum password length; LoginFragment_ fills it from resources before the views are bound,
     * and it is zero until then.
     */
    int passwordMinLength;

    protected AppCompatTextView tvCantLogin;

    /**
     * Both flags start false, so login is refused until each field has been edited or validated at
     * least once.
     */
    private boolean isEmailValid = false;
    private boolean isPasswordValid = false;

    void init() {
        // Production flavors hide the SSO login
        if (BuildConfig.HIDE_SSO_LOGIN || BuildConfig.FLAVOR.toLowerCase().contains("prod")) {
            llSso.setVisibility(View.GONE);
        } else {
            llSso.setVisibility(View.VISIBLE);
        }
        // Only a non-empty email overwrites the field, so a null or empty value leaves the current
        // text in place.
        if (!TextUtils.isEmpty(email)) {
            etLoginEmail.setText(email);
        }
        loginButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                onLogin();
            }
        });
        registrationButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                startActivity(RegistrationActivity.Companion.newIntent(requireContext(), false));
                trackingClient.trackEvent(TrackingEvent.Action.CREATE_ACCOUNT);
            }
        });

        tvCantLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                // Passes whatever is currently typed in the email field.
                startActivity(CantLoginActivity.Companion.getIntent(etLoginEmail.getText(), requireContext()));
            }
        });

        btnLoginWithSso.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick() {
                startActivity(LoginWithSsoActivity.Companion.getIntent(requireContext(), ""));
            }
        });

        // Runs after the click listeners and sets hints, input types and validation on the two
        // fields.
        initViews();
    }

    private void initViews() {
        etLoginEmail.setHint(getString(R.string.login_email));
        etLoginEmail.setInputType(CustomEditText.InputTypes.EMAIL);
        etLoginEmail.setTextChangedListener(editable -> {
            isEmailValid = (editable == null) ? false :
                    editable.toString().matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9]" +
                            "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        });

        etLoginPassword.setHint(getString(R.string.login_password));
        etLoginPassword.setInputType(CustomEditText.InputTypes.PASSWORD);
        etLoginPassword.setTextChangedListener(editable -> {
            // Compares the length with passwordMinLength. With a minimum of 8, seven characters
            // leave the flag false and eight set it true.
            isPasswordValid = (editable == null) ? false : editable.toString().length() >= passwordMinLength;
        });

        etLoginEmail.setOnFocusChangedListener(hasFocus -> {
            if (!hasFocus) {
                // Leaving an empty field changes neither the flag nor the field's state, so no
                // error appears before the user has typed.
                if (TextUtils.isEmpty(etLoginEmail.getText())) return;

                isEmailValid = etLoginEmail.getText() != null && etLoginEmail.getText()
                        .matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9]" +
                                "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
                if (isEmailValid) {
                    etLoginEmail.setState(CustomEditText.State.Validate.INSTANCE);
                } else {
                    etLoginEmail.setState(new CustomEditText.State.Error(getString(R.string.email_is_not_valid)));
                }
            }
        });

        etLoginPassword.setOnFocusChangedListener(hasFocus -> {
            if (!hasFocus) {
                // Same rule as the email field: an empty password is not marked as too short on
                // focus loss.
                if (TextUtils.isEmpty(etLoginPassword.getText())) return;

                isPasswordValid = etLoginPassword.getText() != null && etLoginPassword.getText().length() >= passwordMinLength;
                if (isPasswordValid) {
                    etLoginPassword.setState(CustomEditText.State.Validate.INSTANCE);
                } else {
                    etLoginPassword.setState(new CustomEditText.State.Error(getString(R.string.login_password_too_short)));
                }
            }
        });
    }

    public static LoginFragment getInstance(String email) {
        // email is set on the instance after build rather than put into the arguments;
        // LoginFragment_ keeps it across recreation through its saved state.
        LoginFragment fragment = LoginFragment_.builder().build();
        fragment.email = email;
        return fragment;
    }

    @Override
    protected void showLoginErrorAlert() {
        // Skips the dialog when the fragment is not attached, where requireActivity and getString
        // would throw.
        if (!isAdded()) return;

        DialogUtils.createAndShowDialog(requireActivity(), getString(R.string.login_error_dialog_title),
                getString(R.string.login_error_dialog_message), R.string.help, android.R.string.ok,
                new DialogUtils.YesNoListener() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        startActivity(IntentUtils.getHelpCenter(requireContext(), R.string.help_center_login));
                        return true;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return true;
                    }
                });
    }

    private void onLogin() {
        // Without a connection, only a dialog is shown, and neither the flags nor the fields
        // change.
        if (!NetworkUtil.isInternetAvailable(requireContext())) {
            DialogUtils.createAndShowDialog(getActivity(),
                    getString(R.string.internet_connection_dialog),
                    getString(R.string.internet_connection_dialog_title));
            return;
        }

        if (isEmailValid && isPasswordValid) {
            // A non-cancelable progress dialog is shown before login starts; it is stored in the
            // inherited progressDialog field.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(getString(R.string.progress_dialog_login_title));
            progressDialog.setMessage(getString(R.string.progress_dialog_wait_message));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // LoginFragment_ runs this call on a background executor, so it returns without
            // waiting for the login.
            login(etLoginEmail.getText(), etLoginPassword.getText());
        } else if (!isEmailValid) {
            etLoginEmail.setState(new CustomEditText.State.Error(getString(R.string.email_is_not_valid)));
        } else if (!isPasswordValid) {
            etLoginPassword.setState(new CustomEditText.State.Error(getString(R.string.login_password_too_short)));
        }
    }
}
