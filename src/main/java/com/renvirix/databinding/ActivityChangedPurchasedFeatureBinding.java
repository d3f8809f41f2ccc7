/*
 * Binds the views of the activity_changed_purchased_feature layout to typed fields, so callers
 * reach them without looking them up by id. Both inflate overloads inflate the layout and hand the
 * resulting root to bind. bind finds each of the ten child views by id, casts the root to
 * ConstraintLayout and builds the immutable holder. A missing view stops binding with a
 * NullPointerException that names the first id not found, so a caller gets either every field
 * filled or no binding at all.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityChangedPurchasedFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ScrollView svFeatures;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvPurchasedFeatureTitle;

  @NonNull
  public final LinearLayout vgDescriptionHeader;

  @NonNull
  public final LinearLayout vgFeaturesList;

  @NonNull
  public final View viewBackground;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityChangedPurchasedFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull Guideline guidelineTop, @NonNull ScrollView svFeatures,
      @NonNull TextView tvClassName, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
      @NonNull TextView tvPurchasedFeatureTitle, @NonNull LinearLayout vgDescriptionHeader,
      @NonNull LinearLayout vgFeaturesList, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.guidelineTop = guidelineTop;
    this.svFeatures = svFeatures;
    this.tvClassName = tvClassName;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvPurchasedFeatureTitle = tvPurchasedFeatureTitle;
    this.vgDescriptionHeader = vgDescriptionHeader;
    this.vgFeaturesList = vgFeaturesList;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangedPurchasedFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangedPurchasedFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. Attaching is done separately below, so bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_changed_purchased_feature, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangedPurchasedFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.sv_features;
      ScrollView svFeatures = rootView.findViewById(id);
      if (svFeatures == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = rootView.findViewById(id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = rootView.findViewById(id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_purchased_feature_title;
      TextView tvPurchasedFeatureTitle = rootView.findViewById(id);
      if (tvPurchasedFeatureTitle == null) {
        break missingId;
      }

      id = R.id.vg_description_header;
      LinearLayout vgDescriptionHeader = rootView.findViewById(id);
      if (vgDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.vg_features_list;
      LinearLayout vgFeaturesList = rootView.findViewById(id);
      if (vgFeaturesList == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityChangedPurchasedFeatureBinding((ConstraintLayout) rootView, btnOk,
          guidelineTop, svFeatures, tvClassName, tvLine1, tvLine2, tvPurchasedFeatureTitle,
          vgDescriptionHeader, vgFeaturesList, viewBackground);
    }
    // Reached only through a break, with id still holding the id that failed. For a missing
    // btn_ok, the message ends with that id's full resource name in package:type/entry form. If
    // several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
