/*
 * Binds the school info link card and exposes its inner layout, card, link icon, title icon, link
 * text and title text. inflate loads R.layout.item_school_info_link and always finishes in bind.
 * bind looks up the six children in a fixed order and stops at the first one that is missing,
 * naming it in a NullPointerException. The root must be a ConstraintLayout; it is kept privately
 * and returned by getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemSchoolInfoLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final CardView cvLink;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  private ItemSchoolInfoLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLink, @NonNull CardView cvLink, @NonNull ImageView ivLinkIcon,
      @NonNull ImageView ivTitleIcon, @NonNull TextView tvLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLink = clLink;
    this.cvLink = cvLink;
    this.ivLinkIcon = ivLinkIcon;
    this.ivTitleIcon = ivTitleIcon;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInfoLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInfoLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below. A
    // null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.item_school_info_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInfoLinkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported.
      // For example, with cl_link and tv_title both missing, the message names cl_link.
      id = R.id.cl_link;
      ConstraintLayout clLink = rootView.findViewById(id);
      if (clLink == null) {
        break missingId;
      }

      id = R.id.cv_link;
      CardView cvLink = rootView.findViewById(id);
      if (cvLink == null) {
        break missingId;
      }

      id = R.id.iv_link_icon;
      ImageView ivLinkIcon = rootView.findViewById(id);
      if (ivLinkIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root of another type throws
      // ClassCastException, not the missing-view error.
      return new ItemSchoolInfoLinkBinding((ConstraintLayout) rootView, clLink, cvLink, ivLinkIcon,
          ivTitleIcon, tvLink, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // An id the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
