/*
 * Wraps the create-message layout, whose root is a ConstraintLayout, and exposes its two
 * guidelines and a LinearLayout container as required fields. The inflate overloads inflate that
 * layout and delegate to bind. bind either returns a fully populated instance or throws a
 * NullPointerException naming the first child id it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

@SuppressWarnings("all")
public final class FragmentCreateMessageBinding implements ViewBinding {
    /**
     * Returned by getRoot. Unlike the three child fields, it comes from the caller rather than
     * from a lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final LinearLayout vgContainer;

    private FragmentCreateMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull LinearLayout vgContainer) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.vgContainer = vgContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false at this call. The parent, if any, only supplies layout
        // params, and the explicit addView below attaches when asked.
        View root = inflater.inflate(R.layout.fragment_create_message, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateMessageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Ids are checked in the order left_guideline, right_guideline, vgContainer. The id
        // vgContainer is looked up exactly as written, so renaming it in the layout makes this
        // lookup fail.
        missingId: {
            id = R.id.left_guideline;
            Guideline leftGuideline = rootView.findViewById(id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = rootView.findViewById(id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.vgContainer;
            LinearLayout vgContainer = rootView.findViewById(id);
            if (vgContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException
            // once all three children are found.
            return new FragmentCreateMessageBinding((ConstraintLayout) rootView, leftGuideline,
                    rightGuideline, vgContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
