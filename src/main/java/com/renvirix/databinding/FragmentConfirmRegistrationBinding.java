/*
 * Holds typed references to the eleven required child views of the confirm-registration layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child id in a fixed order. Only when every one is found does it pass them, with the
 * root, to the private constructor, so every public field of a returned instance is non-null. The
 * first id that is not found ends the lookups and is reported by name in a NullPointerException.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.presentation.view.CustomSpinner;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class FragmentConfirmRegistrationBinding implements ViewBinding {
    /**
     * The view passed to bind, stored as a LinearLayout and returned by getRoot. It is taken as
     * given rather than looked up, so it needs no id of its own.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned once in the constructor and never reassigned, so it keeps
     * pointing at the same view for as long as the binding is held.
     */
    @NonNull
    public final MaterialButton btnComplete;

    @NonNull
    public final CustomSpinner csTitle;

    @NonNull
    public final CustomEditText etFirstName;

    @NonNull
    public final CustomEditText etLastName;

    @NonNull
    public final CustomEditText etPhoneNumber;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView topText;

    @NonNull
    public final TextView tvAdditionalInformation;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The constructor only stores them.
     */
    private FragmentConfirmRegistrationBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnComplete, @NonNull CustomSpinner csTitle,
            @NonNull CustomEditText etFirstName, @NonNull CustomEditText etLastName,
            @NonNull CustomEditText etPhoneNumber, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull ImageView ivCard,
            @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView topText,
            @NonNull TextView tvAdditionalInformation) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.csTitle = csTitle;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPhoneNumber = etPhoneNumber;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivCard = ivCard;
        this.toolbar = toolbar;
        this.topText = topText;
        this.tvAdditionalInformation = tvAdditionalInformation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root is left detached and the caller
     * must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentConfirmRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater but attachment is always false here, so the parent only
        // shapes the root's layout params. Attaching is done separately below, so bind always
        // receives the inflated root itself and never the parent.
        View root = inflater.inflate(R.layout.fragment_confirm_registration, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of fragment_confirm_registration, or any LinearLayout holding views with
     * the same ids and types. Each findViewById searches the root and its descendants.
     */
    @NonNull
    public static FragmentConfirmRegistrationBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // For example, if btn_complete is found but cs_title is not, id still holds R.id.cs_title
        // at the break. The message then names cs_title, and the nine later ids are never looked
        // up.
        missingId: {
            id = R.id.btn_complete;
            MaterialButton btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.cs_title;
            CustomSpinner csTitle = rootView.findViewById(id);
            if (csTitle == null) {
                break missingId;
            }

            id = R.id.et_first_name;
            CustomEditText etFirstName = rootView.findViewById(id);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            CustomEditText etLastName = rootView.findViewById(id);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            CustomEditText etPhoneNumber = rootView.findViewById(id);
            if (etPhoneNumber == null) {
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

            id = R.id.iv_card;
            ImageView ivCard = rootView.findViewById(id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_text;
            AppCompatTextView topText = rootView.findViewById(id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.tv_additional_information;
            TextView tvAdditionalInformation = rootView.findViewById(id);
            if (tvAdditionalInformation == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that is not a LinearLayout
            // fails here with ClassCastException rather than the missing-view error.
            return new FragmentConfirmRegistrationBinding((LinearLayout) rootView, btnComplete,
                    csTitle, etFirstName, etLastName, etPhoneNumber, guidelineLeft, guidelineRight,
                    ivCard, toolbar, topText, tvAdditionalInformation);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // reads "Missing required view with ID: <package>:id/cs_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
