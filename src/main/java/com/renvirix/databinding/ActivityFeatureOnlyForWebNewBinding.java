/*
 * Gives typed access to the activity_feature_only_for_web_new layout: a close image, a background
 * image and three text views for title, description and a web link. Both inflate overloads inflate
 * the layout and pass its root to bind. bind checks the five IDs in order and then builds the
 * immutable instance. getRoot returns the ConstraintLayout that bind received. This binding and
 * the one for activity_feature_only_for_web share no views or IDs.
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
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

@SuppressWarnings("all")
public final class ActivityFeatureOnlyForWebNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field name mirrors its layout ID, such as iv_activity_only_for_web_close, so renaming an
   * ID in the layout means renaming the field and its lookup in bind.
   */
  @NonNull
  public final ImageView ivActivityOnlyForWebClose;

  @NonNull
  public final ImageView ivBgOnlyForWeb;

  @NonNull
  public final TextView tvActivityOnlyForWebWebLink;

  @NonNull
  public final TextView tvOnlyForWebDescription;

  @NonNull
  public final TextView tvOnlyForWebTitle;

  private ActivityFeatureOnlyForWebNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivityOnlyForWebClose, @NonNull ImageView ivBgOnlyForWeb,
      @NonNull TextView tvActivityOnlyForWebWebLink, @NonNull TextView tvOnlyForWebDescription,
      @NonNull TextView tvOnlyForWebTitle) {
    this.rootView = rootView;
    this.ivActivityOnlyForWebClose = ivActivityOnlyForWebClose;
    this.ivBgOnlyForWeb = ivBgOnlyForWeb;
    this.tvActivityOnlyForWebWebLink = tvActivityOnlyForWebWebLink;
    this.tvOnlyForWebDescription = tvOnlyForWebDescription;
    this.tvOnlyForWebTitle = tvOnlyForWebTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureOnlyForWebNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureOnlyForWebNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned view is the layout's own root, which bind needs.
    // Passing the parent still gives the root layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_feature_only_for_web_new, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureOnlyForWebNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.iv_activity_only_for_web_close;
      ImageView ivActivityOnlyForWebClose = rootView.findViewById(id);
      if (ivActivityOnlyForWebClose == null) {
        break missingId;
      }

      id = R.id.iv_bg_only_for_web;
      ImageView ivBgOnlyForWeb = rootView.findViewById(id);
      if (ivBgOnlyForWeb == null) {
        break missingId;
      }

      id = R.id.tv_activity_only_for_web_web_link;
      TextView tvActivityOnlyForWebWebLink = rootView.findViewById(id);
      if (tvActivityOnlyForWebWebLink == null) {
        break missingId;
      }

      id = R.id.tv_only_for_web_description;
      TextView tvOnlyForWebDescription = rootView.findViewById(id);
      if (tvOnlyForWebDescription == null) {
        break missingId;
      }

      id = R.id.tv_only_for_web_title;
      TextView tvOnlyForWebTitle = rootView.findViewById(id);
      if (tvOnlyForWebTitle == null) {
        break missingId;
      }

      // Runs only if none of the five lookups returned null. The root must be a ConstraintLayout
      // for this cast to succeed.
      return new ActivityFeatureOnlyForWebNewBinding((ConstraintLayout) rootView,
          ivActivityOnlyForWebClose, ivBgOnlyForWeb, tvActivityOnlyForWebWebLink,
          tvOnlyForWebDescription, tvOnlyForWebTitle);
    }
    // id holds the ID whose lookup failed. For example, if tv_only_for_web_description is absent,
    // the three earlier lookups pass and the message ends with that ID's name in the form
    // package:id/tv_only_for_web_description. tv_only_for_web_title is never looked up in that
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
