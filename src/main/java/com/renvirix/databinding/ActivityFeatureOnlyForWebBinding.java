/*
 * Gives typed access to the activity_feature_only_for_web layout: a centre guideline, an icon
 * view, a triangle image and a log-in text. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the four children in order and throws, naming the ID, at the first
 * one it cannot find. getRoot returns the view that bind received.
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

@SuppressWarnings("all")
public final class ActivityFeatureOnlyForWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  /**
   * Typed only as View, so any kind of element carrying the icon ID passes the lookup. Callers get
   * no widget-specific methods without casting.
   */
  @NonNull
  public final View icon;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final TextView tvLogIn;

  private ActivityFeatureOnlyForWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull View icon, @NonNull ImageView triangle,
      @NonNull TextView tvLogIn) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.icon = icon;
    this.triangle = triangle;
    this.tvLogIn = tvLogIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureOnlyForWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureOnlyForWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the result is the layout's root rather
    // than the parent. The parent is attached by hand below, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_feature_only_for_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureOnlyForWebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.guideline_center;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tv_log_in;
      TextView tvLogIn = rootView.findViewById(id);
      if (tvLogIn == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded. The cast fails with a
      // ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityFeatureOnlyForWebBinding((ConstraintLayout) rootView, guidelineCenter,
          icon, triangle, tvLogIn);
    }
    // Because id is assigned before each search, it names the lookup that failed. For example, if
    // triangle is missing, the message names triangle rather than the guideline_center or icon
    // views found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
