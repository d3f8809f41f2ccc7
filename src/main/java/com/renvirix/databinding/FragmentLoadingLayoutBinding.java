/*
 * Wraps the inflated fragment_loading_layout view in a typed holder whose root and progressLayout
 * field are the same RelativeLayout. Both inflate overloads end in bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentLoadingLayoutBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout progressLayout;

    private FragmentLoadingLayoutBinding(RelativeLayout rootView, RelativeLayout progressLayout) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentLoadingLayoutBinding inflate(LayoutInflater inflater) {
        return FragmentLoadingLayoutBinding.inflate(inflater, null, false);
    }

    public static FragmentLoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the parent only supplies layout params; attaching happens
        // separately below, and with a null parent and attachToParent true, parent.addView throws
        // a NullPointerException.
        final var root = inflater.inflate(R.layout.fragment_loading_layout, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return FragmentLoadingLayoutBinding.bind(root);
    }

    public static FragmentLoadingLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // One view fills both fields, so progressLayout and getRoot() return the same object; a
        // root that is not a RelativeLayout throws ClassCastException here.
        return new FragmentLoadingLayoutBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
    }

}
