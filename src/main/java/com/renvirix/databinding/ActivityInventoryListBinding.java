/*
 * Gives typed access to the activity_inventory_list layout, whose root FrameLayout is itself the
 * only bound view. inflate inflates the layout and passes the root to bind, which wraps it without
 * any child lookup.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

@SuppressWarnings("all")
public final class ActivityInventoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityInventoryListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inventory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryListBinding bind(@NonNull View rootView) {
    // Without child lookups, a null root would otherwise reach the cast unnoticed, so it is
    // rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child, so container and getRoot() return the same
    // FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    // The cast requires the root to be a FrameLayout. A root of any other type fails here with a
    // ClassCastException.
    return new ActivityInventoryListBinding((FrameLayout) rootView, container);
  }
}
