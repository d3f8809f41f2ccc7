/*
 * Binds the layout_hint_fab layout, a ConstraintLayout holding two ImageViews and a TextView, to
 * typed fields. inflate builds the view tree and passes its root to bind; bind looks up
 * iv_arrow_down, iv_idea and tv_hint_message in that order and throws NullPointerException naming
 * the first one absent, so every field of a returned binding is set.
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

public final class LayoutHintFabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintFabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivIdea, @NonNull TextView tvHintMessage) {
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
   * A null parent leaves the root without container layout params and detached.
   */
  @NonNull
  public static LayoutHintFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so root is the inflated layout itself; attachToParent
    // true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_hint_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the constructor call throws ClassCastException
   * once all lookups pass.
   */
  @NonNull
  public static LayoutHintFabBinding bind(@NonNull View rootView) {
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

      return new LayoutHintFabBinding((ConstraintLayout) rootView, ivArrowDown, ivIdea,
          tvHintMessage);
    }
    // id is the lookup that broke out; with only tv_hint_message missing, the message ends in that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
