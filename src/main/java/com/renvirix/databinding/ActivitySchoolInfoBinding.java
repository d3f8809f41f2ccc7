/*
 * Builds a typed holder for the school info screen's six child views from an inflated or existing
 * view tree. inflate creates the tree from the layout and then calls bind; bind can also be used
 * alone on a view that already holds the layout. Every field is resolved once at construction and
 * never changes, and any absent id aborts bind with a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

/**
 * Holds the views of R.layout.activity_school_info.
 */
public final class ActivitySchoolInfoBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RecyclerView rvSchoolInfo;

  @NonNull
  public final SwipeRefreshLayout srlRefreshSchoolInfo;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already located by bind; no lookups or checks happen here.
   */
  private ActivitySchoolInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActionBack,
      @NonNull ImageView ivSettings, @NonNull RecyclerView rvSchoolInfo,
      @NonNull SwipeRefreshLayout srlRefreshSchoolInfo, @NonNull TextView tvEmptyState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivActionBack = ivActionBack;
    this.ivSettings = ivSettings;
    this.rvSchoolInfo = rvSchoolInfo;
    this.srlRefreshSchoolInfo = srlRefreshSchoolInfo;
    this.tvEmptyState = tvEmptyState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached root, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; with true, inflate would return
    // parent and bind would receive that instead.
    View root = inflater.inflate(R.layout.activity_school_info, parent, false);
    if (attachToParent) {
      // parent is dereferenced only in this branch, so it may be null when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolInfoBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups, and its id names it in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: iv_action_back first,
      // tv_title last.
      id = R.id.iv_action_back;
      ImageView ivActionBack = rootView.findViewById(id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.rv_school_info;
      RecyclerView rvSchoolInfo = rootView.findViewById(id);
      if (rvSchoolInfo == null) {
        break missingId;
      }

      id = R.id.srl_refresh_school_info;
      SwipeRefreshLayout srlRefreshSchoolInfo = rootView.findViewById(id);
      if (srlRefreshSchoolInfo == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = rootView.findViewById(id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every id resolved; the six views and the root now become final fields.
      return new ActivitySchoolInfoBinding((LinearLayout) rootView, ivActionBack, ivSettings,
          rvSchoolInfo, srlRefreshSchoolInfo, tvEmptyState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
