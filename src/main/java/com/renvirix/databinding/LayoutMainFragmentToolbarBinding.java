/*
 * Gives typed access to the thirteen views of a main-screen toolbar under a LinearLayout root.
 * These are the toolbar and phone-banner containers, the action, close, option, settings and
 * subtitle images, the no-connection and subtitle rows, the class-name and title texts, and two
 * plain views. The inflate overloads inflate the layout, attach it only when asked, and pass the
 * root to bind. bind resolves each child by ID in declaration order and throws on the first absent
 * one. Any instance therefore holds every view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutMainFragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPhoneBanner;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivAction;

  /**
   * This field is typed as AppCompatImageView, unlike the other images, so a plain ImageView under
   * iv_close makes bind's assignment throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final LinearLayout llNoInternetConnection;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvTitle;

  /**
   * vOpenClass and viewColorBar are held as plain View, so only View members are usable on them
   * without a cast.
   */
  @NonNull
  public final View vOpenClass;

  @NonNull
  public final View viewColorBar;

  private LayoutMainFragmentToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAddPhoneBanner, @NonNull ConstraintLayout clToolbar,
      @NonNull ImageView ivAction, @NonNull AppCompatImageView ivClose, @NonNull ImageView ivOption,
      @NonNull ImageView ivSettings, @NonNull ImageView ivSubtitle,
      @NonNull LinearLayout llNoInternetConnection, @NonNull LinearLayout llSubtitle,
      @NonNull TextView tvClassName, @NonNull TextView tvTitle, @NonNull View vOpenClass,
      @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.clAddPhoneBanner = clAddPhoneBanner;
    this.clToolbar = clToolbar;
    this.ivAction = ivAction;
    this.ivClose = ivClose;
    this.ivOption = ivOption;
    this.ivSettings = ivSettings;
    this.ivSubtitle = ivSubtitle;
    this.llNoInternetConnection = llNoInternetConnection;
    this.llSubtitle = llSubtitle;
    this.tvClassName = tvClassName;
    this.tvTitle = tvTitle;
    this.vOpenClass = vOpenClass;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the LinearLayout root itself, not the parent.
    View root = inflater.inflate(R.layout.layout_main_fragment_toolbar, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFragmentToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in a fixed order, and that order decides the report: if cl_toolbar and
      // tv_title are both absent, the exception names cl_toolbar.
      id = R.id.cl_add_phone_banner;
      ConstraintLayout clAddPhoneBanner = rootView.findViewById(id);
      if (clAddPhoneBanner == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView ivSubtitle = rootView.findViewById(id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_no_internet_connection;
      LinearLayout llNoInternetConnection = rootView.findViewById(id);
      if (llNoInternetConnection == null) {
        break missingId;
      }

      id = R.id.ll_subtitle;
      LinearLayout llSubtitle = rootView.findViewById(id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_open_class;
      View vOpenClass = rootView.findViewById(id);
      if (vOpenClass == null) {
        break missingId;
      }

      id = R.id.view_color_bar;
      View viewColorBar = rootView.findViewById(id);
      if (viewColorBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMainFragmentToolbarBinding((LinearLayout) rootView, clAddPhoneBanner,
          clToolbar, ivAction, ivClose, ivOption, ivSettings, ivSubtitle, llNoInternetConnection,
          llSubtitle, tvClassName, tvTitle, vOpenClass, viewColorBar);
    }
    // getResourceName turns the int ID into its full resource name, so a missing tv_title is
    // reported by a name ending in id/tv_title rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
