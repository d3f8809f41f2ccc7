/*
 * Binds the school info logo card and gives fields for the card, the logo image, the title icon
 * and the title text. The inflate overloads load R.layout.item_school_info_logo and hand the root
 * to bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first id it cannot find. getRoot returns the ConstraintLayout that bind cast from the root view.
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

public final class ItemSchoolInfoLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemSchoolInfoLogoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvLogo,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTitleIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvLogo = cvLogo;
    this.ivLogo = ivLogo;
    this.ivTitleIcon = ivTitleIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInfoLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInfoLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. addView then
    // runs only when attachToParent is true, and parent must be non-null for that path.
    View root = inflater.inflate(R.layout.item_school_info_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInfoLogoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cv_logo;
      CardView cvLogo = rootView.findViewById(id);
      if (cvLogo == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants. A view with this id placed
      // anywhere inside the card still satisfies the lookup.
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last. A root of another type passes every lookup and then
      // throws ClassCastException here.
      return new ItemSchoolInfoLogoBinding((ConstraintLayout) rootView, cvLogo, ivLogo, ivTitleIcon,
          tvTitle);
    }
    // At this point id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
