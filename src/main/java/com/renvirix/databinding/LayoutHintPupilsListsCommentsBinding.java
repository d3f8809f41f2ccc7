/*
 * Holds typed references to a guideline, an arrow image, an idea image and a message text inside a
 * ConstraintLayout-rooted hint layout. The inflate overloads inflate the layout and optionally
 * attach it, then hand the root to bind. bind resolves the four children by ID in a fixed order
 * and either returns a filled holder or throws naming the first absent ID.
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

public final class LayoutHintPupilsListsCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintPupilsListsCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull ImageView ivArrow, @NonNull ImageView ivIdea,
      @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.ivArrow = ivArrow;
    this.ivIdea = ivIdea;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintPupilsListsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintPupilsListsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build matching layout parameters
    // while the caller's flag alone decides the attach.
    View root = inflater.inflate(R.layout.layout_hint_pupils_lists_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintPupilsListsCommentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both guideline5 and iv_arrow are absent,
      // the exception names guideline5.
      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_idea;
      ImageView ivIdea = rootView.findViewById(id);
      if (ivIdea == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = rootView.findViewById(id);
      if (tvHintMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutHintPupilsListsCommentsBinding((ConstraintLayout) rootView, guideline5,
          ivArrow, ivIdea, tvHintMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
