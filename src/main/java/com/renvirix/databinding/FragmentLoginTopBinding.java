/*
 * Binds the fragment_login_top layout, a ConstraintLayout holding two ImageViews, to typed fields.
 * The inflate overloads inflate without attaching, optionally add the view to the parent, then
 * delegate to bind, which finds both images and fails on the first one that is missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentLoginTopBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivBottomLogo;

    public final ImageView ivTopLogo;

    private FragmentLoginTopBinding(ConstraintLayout rootView, ImageView ivBottomLogo,
            ImageView ivTopLogo) {
        this.rootView = rootView;
        this.ivBottomLogo = ivBottomLogo;
        this.ivTopLogo = ivTopLogo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginTopBinding inflate(LayoutInflater inflater) {
        return FragmentLoginTopBinding.inflate(inflater, null, false);
    }

    public static FragmentLoginTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        final var root = inflater.inflate(R.layout.fragment_login_top, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return FragmentLoginTopBinding.bind(root);
    }

    public static FragmentLoginTopBinding bind(View rootView) {
        // Tracks the ID last looked up so the exception names the missing view. If iv_bottom_logo
        // is absent, iv_top_logo is never searched and the message names iv_bottom_logo.
        int id;
        {
            id = R.id.iv_bottom_logo;
            ImageView ivBottomLogo = rootView.findViewById(id);
            if (ivBottomLogo != null) {
                id = R.id.iv_top_logo;
                ImageView ivTopLogo = rootView.findViewById(id);
                if (ivTopLogo != null) {
                    // The cast throws ClassCastException when the root is not a ConstraintLayout.
                    return new FragmentLoginTopBinding((ConstraintLayout) rootView, ivBottomLogo,
                            ivTopLogo);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
