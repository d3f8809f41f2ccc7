/*
 * Binds the fragment_check_session layout, whose RelativeLayout root holds an ImageView and a
 * ProgressBar. bind looks up those two by ID and then exposes the root twice: as the private
 * rootView returned by getRoot and as the public root field. Both inflate overloads inflate the
 * layout and end in bind, which throws on the first missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentCheckSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same RelativeLayout object as rootView, so it gives public access to the root
   * alongside getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentCheckSessionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckSessionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id holds each ID before its lookup, so a break reports the first of iv_logo or progressBar
    // that is missing.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself fills this field, so it cannot be missing, and a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentCheckSessionBinding((RelativeLayout) rootView, ivLogo, progressBar, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
