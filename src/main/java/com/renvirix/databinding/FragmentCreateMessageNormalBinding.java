/*
 * Binds the normal create-message layout: a ConstraintLayout root with two guidelines, a toolbar
 * and a nested layout reached through ll_message. bind finds each child by id in a fixed order.
 * The ll_message view is passed on to LayoutCreateMessageNormalBinding.bind, and the resulting
 * nested binding, not the raw view, is stored. All four fields are set only when every lookup
 * succeeds. Otherwise the first missing id is reported in a NullPointerException. Both inflate
 * overloads inflate the layout and end in bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

@SuppressWarnings("all")
public final class FragmentCreateMessageNormalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline leftGuideline;

    /**
     * Holds the binding object for the included layout rather than a view. Its own views are
     * reached through that binding's fields.
     */
    @NonNull
    public final LayoutCreateMessageNormalBinding llMessage;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so the only way to get an instance is bind, after every lookup has passed.
     */
    private FragmentCreateMessageNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline leftGuideline, @NonNull LayoutCreateMessageNormalBinding llMessage,
            @NonNull Guideline rightGuideline, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.llMessage = llMessage;
        this.rightGuideline = rightGuideline;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off, so parent only informs the root's layout params.
        // Attaching, when requested, happens in the addView below.
        View root = inflater.inflate(R.layout.fragment_create_message_normal, parent, false);
        // parent must be non-null here, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateMessageNormalBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.left_guideline;
            Guideline leftGuideline = rootView.findViewById(id);
            if (leftGuideline == null) {
                break missingId;
            }

            // Fetched as a plain View, because its contents are bound by a separate binding class
            // rather than by a single widget type.
            id = R.id.ll_message;
            View llMessage = rootView.findViewById(id);
            if (llMessage == null) {
                break missingId;
            }
            // This runs before right_guideline and toolbar are looked up. Anything thrown by the
            // nested bind therefore surfaces before those two ids are checked.
            LayoutCreateMessageNormalBinding binding_llMessage = LayoutCreateMessageNormalBinding.bind(llMessage);

            id = R.id.right_guideline;
            Guideline rightGuideline = rootView.findViewById(id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all lookups, so a root of another
            // type gives ClassCastException here.
            return new FragmentCreateMessageNormalBinding((ConstraintLayout) rootView, leftGuideline,
                    binding_llMessage, rightGuideline, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
