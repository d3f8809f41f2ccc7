/*
 * Gives typed access to the eight required child views of the email-confirmation layout, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that layout and hand the root to
 * bind, and bind can also wrap a root inflated elsewhere. bind checks the ids one after another
 * and builds an instance only if none is missing, so no public field is ever null. Otherwise it
 * stops at the first missing id and throws a NullPointerException carrying that id's resource
 * name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class FragmentConfirmRegistrationEmailBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to ConstraintLayout. getRoot returns this same object, which
     * is what a caller attaches or returns as its content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ImageView ivMail;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvExplain;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind after all eight lookups succeed. It stores the views and does no
     * checks of its own.
     */
    private FragmentConfirmRegistrationEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnContinue, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull ImageView ivMail,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmail, @NonNull TextView tvExplain,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivMail = ivMail;
        this.toolbar = toolbar;
        this.tvEmail = tvEmail;
        this.tvExplain = tvExplain;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmRegistrationEmailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root has no parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmRegistrationEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachment forced to false, the inflater uses parent only for layout params. The
        // optional addView below is what actually attaches the root.
        View root = inflater.inflate(R.layout.fragment_confirm_registration_email, parent, false);
        // Calling this with attachToParent true and a null parent would throw at addView, so a
        // parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmRegistrationEmailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // The lookups run in declaration order from btn_continue to tv_title. If btn_continue and
        // guideline_left exist but guideline_right does not, the break leaves id at
        // R.id.guideline_right, and that is the id reported.
        missingId: {
            id = R.id.btn_continue;
            MaterialButton btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = rootView.findViewById(id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = rootView.findViewById(id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.iv_mail;
            ImageView ivMail = rootView.findViewById(id);
            if (ivMail == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_explain;
            TextView tvExplain = rootView.findViewById(id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root of any other type than ConstraintLayout throws ClassCastException here, after
            // every child was found.
            return new FragmentConfirmRegistrationEmailBinding((ConstraintLayout) rootView,
                    btnContinue, guidelineLeft, guidelineRight, ivMail, toolbar, tvEmail, tvExplain,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
