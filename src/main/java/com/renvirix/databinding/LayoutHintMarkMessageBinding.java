/*
 * Binds the layout_hint_mark_message layout, a ConstraintLayout root with two ImageViews and a
 * TextView, to typed fields. inflate creates the tree and passes it to bind, which resolves
 * iv_arrow, iv_idea and tv_hint_message in that order; it returns a binding with every field set
 * or throws NullPointerException naming the first id it could not find.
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

public final class LayoutHintMarkMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintMarkMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIdea, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIdea = ivIdea;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout params and is not attached.
   */
  @NonNull
  public static LayoutHintMarkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintMarkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes root the layout root; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_hint_mark_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first, so a null result leaves id pointing at that view; a root
   * that is not a ConstraintLayout fails at the final cast with ClassCastException.
   */
  @NonNull
  public static LayoutHintMarkMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      return new LayoutHintMarkMessageBinding((ConstraintLayout) rootView, ivArrow, ivIdea,
          tvHintMessage);
    }
    // Reached only by a break; if iv_arrow is missing, the later two ids are never checked and the
    // message ends with iv_arrow's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
