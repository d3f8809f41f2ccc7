/*
 * Binds the demo-access email entry layout, whose root is a LinearLayout, to ten typed fields, one
 * of which is the root itself. The inflate overloads inflate that layout and pass its root to
 * bind. bind finds nine children by id in a fixed order, takes the tenth field directly from the
 * root, and builds an instance only if nothing is missing. It stops at the first missing id and
 * throws a NullPointerException with that id's resource name. Every public field of a returned
 * binding is therefore non-null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class FragmentDemoAccessEnterEmailBinding implements ViewBinding {
    /**
     * The root passed to bind, exposed through getRoot. The llRoot field refers to this same
     * object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final AppCompatCheckBox cbAgree;

    @NonNull
    public final CustomEditText etEmail;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ImageView ivCard;

    /**
     * Not looked up by id: bind sets it to the root view, so llRoot and getRoot() always return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only bind calls this, after every lookup succeeded and llRoot was set from the root. It just
     * stores the values.
     */
    private FragmentDemoAccessEnterEmailBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnContinue, @NonNull AppCompatCheckBox cbAgree,
            @NonNull CustomEditText etEmail, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull ImageView ivCard,
            @NonNull LinearLayout llRoot, @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.cbAgree = cbAgree;
        this.etEmail = etEmail;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivCard = ivCard;
        this.llRoot = llRoot;
        this.toolbar = toolbar;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDemoAccessEnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDemoAccessEnterEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is passed as false every time. A supplied parent only provides layout params,
        // and the optional addView below performs the attach.
        View root = inflater.inflate(R.layout.fragment_demo_access_enter_email, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDemoAccessEnterEmailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // The order is btn_continue, cb_agree, et_email, guideline_left, guideline_right, iv_card,
        // then toolbar, tv_hint and tv_title. If iv_card is absent, the break leaves id at
        // R.id.iv_card, and the message names iv_card.
        missingId: {
            id = R.id.btn_continue;
            MaterialButton btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.cb_agree;
            AppCompatCheckBox cbAgree = rootView.findViewById(id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.et_email;
            CustomEditText etEmail = rootView.findViewById(id);
            if (etEmail == null) {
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

            // The root is cast here, between the iv_card and toolbar lookups, rather than found by
            // id. A root that is not a LinearLayout throws ClassCastException at this point, and
            // the last three ids are never checked.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            AppCompatTextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast repeats the one above on the same object. Once that cast has passed, it
            // cannot fail.
            return new FragmentDemoAccessEnterEmailBinding((LinearLayout) rootView, btnContinue,
                    cbAgree, etEmail, guidelineLeft, guidelineRight, ivCard, llRoot, toolbar, tvHint,
                    tvTitle);
        }
        // getResourceName yields the package:type/entry form of the id, for example
        // "<package>:id/tv_hint" when tv_hint is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
