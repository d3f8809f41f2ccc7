/*
 * Binds the fragment_dialog_progress_bar layout, which exposes no child views, only its
 * LinearLayout root; inflate builds the tree and bind wraps the root.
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

public final class FragmentDialogProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDialogProgressBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProgressBarBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only place a null root is
    // reported, here by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top-level view must be a LinearLayout; any other root type throws
    // ClassCastException.
    return new FragmentDialogProgressBarBinding((LinearLayout) rootView);
  }
}
