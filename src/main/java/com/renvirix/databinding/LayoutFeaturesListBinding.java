/*
 * Wraps an inflated layout_features_list view tree and keeps direct references to its nine child
 * views, so callers do not repeat lookups. A binding is made either by one of the inflate
 * overloads, which build the views and then pass the root to bind, or by calling bind on a root
 * that was already inflated. bind checks every required id and either returns an instance with
 * every field set or throws, so a returned binding never holds a null field.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutFeaturesListBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBasic;

  @NonNull
  public final Guideline guidelineMax;

  @NonNull
  public final Guideline guidelinePlus;

  @NonNull
  public final Guideline guidelineTitle;

  /**
   * Only stored here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final View viewDividerTitle;

  private LayoutFeaturesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBasic, @NonNull Guideline guidelineMax,
      @NonNull Guideline guidelinePlus, @NonNull Guideline guidelineTitle,
      @NonNull RecyclerView rvFeatures, @NonNull TextView tvBasic, @NonNull TextView tvMax,
      @NonNull TextView tvPlus, @NonNull View viewDividerTitle) {
    this.rootView = rootView;
    this.guidelineBasic = guidelineBasic;
    this.guidelineMax = guidelineMax;
    this.guidelinePlus = guidelinePlus;
    this.guidelineTitle = guidelineTitle;
    this.rvFeatures = rvFeatures;
    this.tvBasic = tvBasic;
    this.tvMax = tvMax;
    this.tvPlus = tvPlus;
    this.viewDividerTitle = viewDividerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static LayoutFeaturesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeaturesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach is
    // false here, so the returned view is the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.layout_features_list, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child beneath rootView in a fixed order and stores the current id in id before
   * each lookup, so a failed lookup can report it; rootView must be a ConstraintLayout or the
   * constructor call fails with ClassCastException.
   */
  @NonNull
  public static LayoutFeaturesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.rv_features;
      RecyclerView rvFeatures = rootView.findViewById(id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      TextView tvBasic = rootView.findViewById(id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.view_divider_title;
      View viewDividerTitle = rootView.findViewById(id);
      if (viewDividerTitle == null) {
        break missingId;
      }

      return new LayoutFeaturesListBinding((ConstraintLayout) rootView, guidelineBasic,
          guidelineMax, guidelinePlus, guidelineTitle, rvFeatures, tvBasic, tvMax, tvPlus,
          viewDividerTitle);
    }
    // Reached only through a break, so id is the first missing view in lookup order; for example,
    // if guideline_basic is found but guideline_max is not, the message ends with the full
    // package:type/entry resource name of guideline_max, and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
