/*
 * Binds the layout_hint_bottom_navigation layout to three typed child fields under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind; bind resolves
 * iv_arrow_down, iv_idea and tv_hint_message in that order and throws NullPointerException naming
 * the first one that is absent, so a returned instance has no null fields.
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

public final class LayoutHintBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintBottomNavigationBinding(@NonNull ConstraintLayout rootView,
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
   * With no parent, the root gets no container layout params and stays detached.
   */
  @NonNull
  public static LayoutHintBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so root is the layout root; when the flag is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_hint_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; any other type fails with ClassCastException in the final
   * constructor call, after all three lookups have succeeded.
   */
  @NonNull
  public static LayoutHintBottomNavigationBinding bind(@NonNull View rootView) {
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

      return new LayoutHintBottomNavigationBinding((ConstraintLayout) rootView, ivArrowDown, ivIdea,
          tvHintMessage);
    }
    // id still holds the lookup that failed; if only iv_idea is absent, the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
