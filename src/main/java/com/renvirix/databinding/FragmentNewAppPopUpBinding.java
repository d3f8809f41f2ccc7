/*
 * Gives typed, final references to the views of the fragment_new_app_pop_up layout, whose
 * ConstraintLayout root holds a button, an image, a LinearLayout and two text views. The inflate
 * overloads create the root view and pass it to bind. bind checks the five children in a fixed
 * order and either builds the binding or throws a NullPointerException that names the first absent
 * ID.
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

public final class FragmentNewAppPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReadInformation;

  @NonNull
  public final ImageView ivDownloadApp;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentNewAppPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReadInformation, @NonNull ImageView ivDownloadApp,
      @NonNull LinearLayout llText, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReadInformation = btnReadInformation;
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
  public static FragmentNewAppPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAppPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params that fit it, and the view is not attached here. When
    // attachToParent is true the root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_new_app_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAppPopUpBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null lookup. Because id is reassigned before each search, it
    // names that view: if tv_message and tv_title are both missing, only tv_message is reported.
    missingId: {
      id = R.id.btn_read_information;
      MaterialButton btnReadInformation = rootView.findViewById(id);
      if (btnReadInformation == null) {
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

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-ID error.
      return new FragmentNewAppPopUpBinding((ConstraintLayout) rootView, btnReadInformation,
          ivDownloadApp, llText, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
