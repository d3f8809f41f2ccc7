/*
 * Provides required references to the five child views of the critical-update layout, whose root
 * is a ConstraintLayout. Callers inflate through either inflate overload or call bind on an
 * existing root. bind looks up each id in order and returns an instance only when all five are
 * present, so none of the public fields is null. If any is absent, it throws a
 * NullPointerException naming the first missing id and skips the rest.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class FragmentCriticalUpdateBinding implements ViewBinding {
    /**
     * The ConstraintLayout given to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDownloadApp;

    @NonNull
    public final ImageView ivDownloadApp;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views bind has already found and null-checked. Being private, it cannot be called
     * with unchecked arguments.
     */
    private FragmentCriticalUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDownloadApp, @NonNull ImageView ivDownloadApp,
            @NonNull LinearLayout llText, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDownloadApp = btnDownloadApp;
        this.ivDownloadApp = ivDownloadApp;
        this.llText = llText;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCriticalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root is not attached to any
        // view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCriticalUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The parent only drives layout params, and the addView
        // below attaches the root when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_critical_update, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since a true attachToParent with a null parent reaches this
            // call unguarded.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCriticalUpdateBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // The order is btn_download_app, iv_download_app, ll_text, tv_message, tv_title. With only
        // tv_message absent, id holds R.id.tv_message when the block is left, and tv_title is
        // never checked.
        missingId: {
            id = R.id.btn_download_app;
            MaterialButton btnDownloadApp = rootView.findViewById(id);
            if (btnDownloadApp == null) {
                break missingId;
            }

            id = R.id.iv_download_app;
            ImageView ivDownloadApp = rootView.findViewById(id);
            if (ivDownloadApp == null) {
                break missingId;
            }

            id = R.id.ll_text;
            LinearLayout llText = rootView.findViewById(id);
            if (llText == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout passes every lookup and then fails at this
            // cast with ClassCastException.
            return new FragmentCriticalUpdateBinding((ConstraintLayout) rootView, btnDownloadApp,
                    ivDownloadApp, llText, tvMessage, tvTitle);
        }
        // Resolves the numeric id to its full resource name, so the error shows a readable
        // package:id/name string instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
