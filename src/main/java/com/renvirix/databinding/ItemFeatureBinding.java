/*
 * Holds typed references to the views of the item_feature layout: a ConstraintLayout root with
 * four guidelines, four image views, three text views and a divider. An instance comes either from
 * inflate, which builds the view tree and passes it to bind, or from calling bind on a tree the
 * caller already has. bind looks up each child once by id, so reading the public fields later does
 * no searching. If any child is missing, bind throws a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemFeatureBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the view it is given to this type, so the layout's top
   * element must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every other child, each of the four guidelines must be present in the layout, or bind
   * fails.
   */
  @NonNull
  public final Guideline guidelineBasic;

  @NonNull
  public final Guideline guidelineMax;

  @NonNull
  public final Guideline guidelinePlus;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final ImageView ivAvailableInBasic;

  @NonNull
  public final ImageView ivAvailableInMax;

  @NonNull
  public final ImageView ivAvailableInPlus;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAvailableInMax;

  @NonNull
  public final TextView tvAvailableInPlus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerTitle;

  /**
   * Private so that instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private ItemFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineBasic,
      @NonNull Guideline guidelineMax, @NonNull Guideline guidelinePlus,
      @NonNull Guideline guidelineTitle, @NonNull ImageView ivAvailableInBasic,
      @NonNull ImageView ivAvailableInMax, @NonNull ImageView ivAvailableInPlus,
      @NonNull ImageView ivIcon, @NonNull TextView tvAvailableInMax,
      @NonNull TextView tvAvailableInPlus, @NonNull TextView tvTitle,
      @NonNull View viewDividerTitle) {
    this.rootView = rootView;
    this.guidelineBasic = guidelineBasic;
    this.guidelineMax = guidelineMax;
    this.guidelinePlus = guidelinePlus;
    this.guidelineTitle = guidelineTitle;
    this.ivAvailableInBasic = ivAvailableInBasic;
    this.ivAvailableInMax = ivAvailableInMax;
    this.ivAvailableInPlus = ivAvailableInPlus;
    this.ivIcon = ivIcon;
    this.tvAvailableInMax = tvAvailableInMax;
    this.tvAvailableInPlus = tvAvailableInPlus;
    this.tvTitle = tvTitle;
    this.viewDividerTitle = viewDividerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. With no parent, the inflater has nothing to build the
    // root's layout params from, so the root comes back without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root rather than the parent.
    // Here parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_feature, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break, id still names the view that
      // was not found. Views are checked in field order: if tv_title and view_divider_title were
      // both absent, only tv_title would be reported.
      id = R.id.guideline_basic;
      Guideline guidelineBasic = rootView.findViewById(id);
      if (guidelineBasic == null) {
        break missingId;
      }

      id = R.id.guideline_max;
      Guideline guidelineMax = rootView.findViewById(id);
      if (guidelineMax == null) {
        break missingId;
      }

      id = R.id.guideline_plus;
      Guideline guidelinePlus = rootView.findViewById(id);
      if (guidelinePlus == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = rootView.findViewById(id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.iv_available_in_basic;
      ImageView ivAvailableInBasic = rootView.findViewById(id);
      if (ivAvailableInBasic == null) {
        break missingId;
      }

      id = R.id.iv_available_in_max;
      ImageView ivAvailableInMax = rootView.findViewById(id);
      if (ivAvailableInMax == null) {
        break missingId;
      }

      id = R.id.iv_available_in_plus;
      ImageView ivAvailableInPlus = rootView.findViewById(id);
      if (ivAvailableInPlus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_available_in_max;
      TextView tvAvailableInMax = rootView.findViewById(id);
      if (tvAvailableInMax == null) {
        break missingId;
      }

      id = R.id.tv_available_in_plus;
      TextView tvAvailableInPlus = rootView.findViewById(id);
      if (tvAvailableInPlus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_title;
      View viewDividerTitle = rootView.findViewById(id);
      if (viewDividerTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast comes last, so a missing child
      // is reported before a wrong root type would be.
      return new ItemFeatureBinding((ConstraintLayout) rootView, guidelineBasic, guidelineMax,
          guidelinePlus, guidelineTitle, ivAvailableInBasic, ivAvailableInMax, ivAvailableInPlus,
          ivIcon, tvAvailableInMax, tvAvailableInPlus, tvTitle, viewDividerTitle);
    }
    // getResourceName turns the numeric id into its full name, ending in something like
    // id/guideline_max, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
