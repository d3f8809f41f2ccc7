/*
 * Binds a filter list item whose root is a FrameLayout wrapping one AppCompatCheckedTextView.
 * inflate loads R.layout.item_simple_filter and passes the root to bind. bind requires the checked
 * text child and throws a NullPointerException naming tv_text if it is absent. getRoot returns the
 * frame.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemSimpleFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView tvText;

  private ItemSimpleFilterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckedTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view is added to it below just when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_simple_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_text;
      AppCompatCheckedTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child lookup succeeds. Any other root type
      // throws ClassCastException here.
      return new ItemSimpleFilterBinding((FrameLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
