/*
 * Wraps a layout whose root is itself a FragmentContainerView, so bind does no child lookups and
 * the one exposed view is the root. The inflate overloads inflate and optionally attach that root,
 * then hand it to bind, which casts it for both the public field and the stored root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutLoginTopBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerViewLoginTop;

  private LayoutLoginTopBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerViewLoginTop) {
    this.rootView = rootView;
    this.fragmentContainerViewLoginTop = fragmentContainerViewLoginTop;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginTopBinding bind(@NonNull View rootView) {
    // Needed because no findViewById call would dereference the root; a null root would otherwise
    // pass through both casts and yield a holder whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and getRoot return the same object; a root of any other type throws
    // ClassCastException here.
    FragmentContainerView fragmentContainerViewLoginTop = (FragmentContainerView) rootView;

    return new LayoutLoginTopBinding((FragmentContainerView) rootView, fragmentContainerViewLoginTop);
  }
}
