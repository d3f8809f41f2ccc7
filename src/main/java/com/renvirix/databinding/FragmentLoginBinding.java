/*
 * Maps the fragment_login layout onto typed fields for its buttons, two CustomEditText inputs,
 * guidelines, image, SSO container and two text views, with the logo area held as a nested
 * LayoutLoginTopBinding. Both inflate overloads inflate without attaching, optionally add the view
 * to the parent, and then call bind. bind looks up each child by ID in a fixed order and
 * constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first view it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.button.MaterialButton;

public final class FragmentLoginBinding implements ViewBinding {

    private final ScrollView rootView;

    public final MaterialButton btnLogInWithSso;

    public final MaterialButton btnLogin;

    public final MaterialButton btnRegistration;

    public final CustomEditText etEmailLogin;

    public final CustomEditText etPasswordLogin;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final ImageView ivLoginBubble;

    /**
     * Holds a nested binding rather than a view; bind builds it by passing the layout_logo view to
     * LayoutLoginTopBinding.bind.
     */
    public final LayoutLoginTopBinding layoutLogo;

    public final LinearLayout llLogInSso;

    public final AppCompatTextView tvCantLogin;

    public final AppCompatTextView tvProblem;

    private FragmentLoginBinding(ScrollView rootView, MaterialButton btnLogInWithSso,
            MaterialButton btnLogin, MaterialButton btnRegistration, CustomEditText etEmailLogin,
            CustomEditText etPasswordLogin, Guideline guidelineEnd, Guideline guidelineStart,
            ImageView ivLoginBubble, LayoutLoginTopBinding layoutLogo, LinearLayout llLogInSso,
            AppCompatTextView tvCantLogin, AppCompatTextView tvProblem) {
        this.rootView = rootView;
        this.btnLogInWithSso = btnLogInWithSso;
        this.btnLogin = btnLogin;
        this.btnRegistration = btnRegistration;
        this.etEmailLogin = etEmailLogin;
        this.etPasswordLogin = etPasswordLogin;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivLoginBubble = ivLoginBubble;
        this.layoutLogo = layoutLogo;
        this.llLogInSso = llLogInSso;
        this.tvCantLogin = tvCantLogin;
        this.tvProblem = tvProblem;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return FragmentLoginBinding.inflate(inflater, null, false);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so attaching with a null parent fails at parent.addView
        // with a NullPointerException rather than inside the inflater.
        final var root = inflater.inflate(R.layout.fragment_login, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return FragmentLoginBinding.bind(root);
    }

    public static FragmentLoginBinding bind(View rootView) {
        // Holds the ID currently being looked up; when a lookup returns null, control falls out of
        // the nested blocks with id still naming that view, and the exception message reports it.
        int id;
        {
            // Lookups stop at the first missing view, so only one ID is reported even if several
            // are absent. Example: if btn_login is missing, btnLogInWithSso is found, id becomes
            // R.id.btn_login, that null check fails, and the throw reports btn_login.
            id = R.id.btn_log_in_with_sso;
            MaterialButton btnLogInWithSso = rootView.findViewById(id);
            if (btnLogInWithSso != null) {
                id = R.id.btn_login;
                MaterialButton btnLogin = rootView.findViewById(id);
                if (btnLogin != null) {
                    id = R.id.btn_registration;
                    MaterialButton btnRegistration = rootView.findViewById(id);
                    if (btnRegistration != null) {
                        id = R.id.et_email_login;
                        CustomEditText etEmailLogin = rootView.findViewById(id);
                        if (etEmailLogin != null) {
                            id = R.id.et_password_login;
                            CustomEditText etPasswordLogin = rootView.findViewById(id);
                            if (etPasswordLogin != null) {
                                id = R.id.guideline_end;
                                Guideline guidelineEnd = rootView.findViewById(id);
                                if (guidelineEnd != null) {
                                    id = R.id.guideline_start;
                                    Guideline guidelineStart = rootView.findViewById(id);
                                    if (guidelineStart != null) {
                                        id = R.id.iv_login_bubble;
                                        ImageView ivLoginBubble = rootView.findViewById(id);
                                        if (ivLoginBubble != null) {
                                            id = R.id.layout_logo;
                                            // Looked up as a plain View because its children are
                                            // bound through LayoutLoginTopBinding.bind on the next
                                            // line.
                                            View layoutLogo = rootView.findViewById(id);
                                            if (layoutLogo != null) {
                                                // The nested bind runs before ll_log_in_sso is
                                                // checked, so any exception it raises surfaces ahead
                                                // of any later missing view in this layout.
                                                LayoutLoginTopBinding layoutLogoBinding = LayoutLoginTopBinding.bind(layoutLogo);
                                                id = R.id.ll_log_in_sso;
                                                LinearLayout llLogInSso = rootView.findViewById(id);
                                                if (llLogInSso != null) {
                                                    id = R.id.tv_cant_login;
                                                    AppCompatTextView tvCantLogin = rootView.findViewById(id);
                                                    if (tvCantLogin != null) {
                                                        id = R.id.tv_problem;
                                                        AppCompatTextView tvProblem = rootView.findViewById(id);
                                                        if (tvProblem != null) {
                                                            // Reached only when all twelve lookups returned
                                                            // non-null views; the cast throws ClassCastException
                                                            // if the root is not a ScrollView.
                                                            return new FragmentLoginBinding((ScrollView) rootView,
                                                                    btnLogInWithSso, btnLogin,
                                                                    btnRegistration, etEmailLogin,
                                                                    etPasswordLogin, guidelineEnd,
                                                                    guidelineStart, ivLoginBubble,
                                                                    layoutLogoBinding, llLogInSso,
                                                                    tvCantLogin, tvProblem);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message. A
        // null rootView never gets here, because the first findViewById call already throws a
        // NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
