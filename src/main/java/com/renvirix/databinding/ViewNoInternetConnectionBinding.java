/*
 * Binds the no-internet-connection layout, whose root LinearLayout is also exposed as
 * layoutNoInternetConnection. Callers either inflate it, optionally attaching it to a parent, or
 * bind an existing view. Both paths end in bind, which rejects null and casts the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ViewNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNoInternetConnection;

  private ViewNoInternetConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoInternetConnection) {
    this.rootView = rootView;
    this.layoutNoInternetConnection = layoutNoInternetConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true and parent is null, addView
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.view_no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoInternetConnectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout raises ClassCastException here rather than producing a
    // binding. Both fields end up holding the same view.
    LinearLayout layoutNoInternetConnection = (LinearLayout) rootView;

    return new ViewNoInternetConnectionBinding((LinearLayout) rootView, layoutNoInternetConnection);
  }
}
