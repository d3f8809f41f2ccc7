/*
 * Wraps the fragment_base_create_message layout, whose root FrameLayout is itself the container
 * field, so no child is looked up by ID. bind checks the root for null, casts it once for each
 * field and builds the object. Both inflate overloads inflate the layout and delegate to bind.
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

public final class FragmentBaseCreateMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as the private root, so views placed in it go straight
   * under the root.
   */
  @NonNull
  public final FrameLayout flContainer;

  private FragmentBaseCreateMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCreateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCreateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_base_create_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCreateMessageBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the casts below would let it through and produce a
    // binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself rather than a child found by ID, so a non-FrameLayout root
    // throws ClassCastException on this cast.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new FragmentBaseCreateMessageBinding((FrameLayout) rootView, flContainer);
  }
}
