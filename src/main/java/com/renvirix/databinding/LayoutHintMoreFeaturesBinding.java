/*
 * Binds the layout_hint_more_features layout, a ConstraintLayout with two ImageViews and a
 * TextView, to typed fields. inflate builds the tree and passes its root to bind, which resolves
 * iv_arrow_down, iv_idea and tv_hint_message in that order; it either returns a binding whose
 * fields are all set or throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutHintMoreFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintMoreFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivIdea, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.ivIdea = ivIdea;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is left detached.
   */
  @NonNull
  public static LayoutHintMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so root is the inflated layout root; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_hint_more_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id of each view is stored in id before its lookup, so a failed lookup leaves id naming it;
   * a root that is not a ConstraintLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static LayoutHintMoreFeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = rootView.findViewById(id);
      if (ivArrowDown == null) {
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

      return new LayoutHintMoreFeaturesBinding((ConstraintLayout) rootView, ivArrowDown, ivIdea,
          tvHintMessage);
    }
    // Only reached through a break; if iv_idea is absent, tv_hint_message is never looked up and
    // the message names iv_idea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
