/*
 * Wraps the dialog_signature_success layout and exposes only its LinearLayout root, since no child
 * view is looked up by ID. Both inflate overloads end in bind, which only checks the root for null
 * and casts it.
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

public final class DialogSignatureSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogSignatureSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_signature_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureSuccessBinding bind(@NonNull View rootView) {
    // Checks for null despite the annotation, because a cast of null would succeed and yield a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new DialogSignatureSuccessBinding((LinearLayout) rootView);
  }
}
