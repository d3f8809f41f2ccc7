/*
 * Binds the layout_custom_toolbar layout, whose top view is a RelativeLayout, to final fields for
 * a chevron image, a title and a subtitle. The three-argument inflate builds the tree, optionally
 * appends it to a parent, and calls bind. bind looks up three children by id and reuses the root
 * itself for rlCustomToolbarLayout, throwing with the first missing id's name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChevron;

  /**
   * The same object as rootView: bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlCustomToolbarLayout;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutCustomToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChevron,
      @NonNull RelativeLayout rlCustomToolbarLayout, @NonNull TextView tvToolbarSubtitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.rlCustomToolbarLayout = rlCustomToolbarLayout;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; parent is
   * still given to the inflater so the root gets matching layout params.
   */
  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_chevron;
      ImageView ivChevron = rootView.findViewById(id);
      if (ivChevron == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so there is no lookup or null check for this
      // field; a root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups.
      RelativeLayout rlCustomToolbarLayout = (RelativeLayout) rootView;

      id = R.id.tv_toolbar_subtitle;
      TextView tvToolbarSubtitle = rootView.findViewById(id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root appears twice, once as rootView and
      // once as rlCustomToolbarLayout.
      return new LayoutCustomToolbarBinding((RelativeLayout) rootView, ivChevron,
          rlCustomToolbarLayout, tvToolbarSubtitle, tvToolbarTitle);
    }
    // Names the first missing id in lookup order, e.g. iv_chevron if it is absent, whatever else
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
