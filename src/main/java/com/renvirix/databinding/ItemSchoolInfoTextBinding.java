/*
 * Binds the school info text card, holding the card, the title icon, the body text and the title
 * text. inflate creates the view from R.layout.item_school_info_text and delegates to bind. bind
 * checks each required child in a fixed order before building the binding. A missing child stops
 * construction with a NullPointerException that carries its resource name, so no partly filled
 * binding is ever returned.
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

public final class ItemSchoolInfoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvText;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemSchoolInfoTextBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvText,
      @NonNull ImageView ivTitleIcon, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvText = cvText;
    this.ivTitleIcon = ivTitleIcon;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInfoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the new view; it is added to the parent just below, and only
    // on request. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_school_info_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInfoTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cv_text;
      CardView cvText = rootView.findViewById(id);
      if (cvText == null) {
        break missingId;
      }

      // Each lookup is typed by the variable it is assigned to. A view with this id but a
      // different class throws ClassCastException at the assignment, not the missing-view error.
      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all four children have been found.
      return new ItemSchoolInfoTextBinding((ConstraintLayout) rootView, cvText, ivTitleIcon, tvText,
          tvTitle);
    }
    // Resolves the failing id to its resource name so the exception text identifies the view. For
    // example, a missing tv_text yields a message ending in its full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
