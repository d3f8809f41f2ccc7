/*
 * Gives typed access to the activity_disabled_feature_parent layout: one button, one inner
 * ConstraintLayout and one close image. inflate inflates the layout and hands its root to bind.
 * bind finds the three children by ID, or fails on the first missing one, and then wraps them in
 * an immutable instance whose getRoot returns that root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class ActivityDisabledFeatureParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * A nested ConstraintLayout inside the root, distinct from rootView, and required like the other
   * views.
   */
  @NonNull
  public final ConstraintLayout clRectangle;

  @NonNull
  public final ImageView ivClose;

  private ActivityDisabledFeatureParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ConstraintLayout clRectangle,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clRectangle = clRectangle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisabledFeatureParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisabledFeatureParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the layout's own root is returned for bind. The
    // parent is attached afterwards only if requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_disabled_feature_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisabledFeatureParentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_rectangle;
      ConstraintLayout clRectangle = rootView.findViewById(id);
      if (clRectangle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when btn_ok, cl_rectangle and iv_close are all present. The root itself must
      // be a ConstraintLayout for the cast to succeed.
      return new ActivityDisabledFeatureParentBinding((ConstraintLayout) rootView, btnOk,
          clRectangle, ivClose);
    }
    // If, say, cl_rectangle is absent, id was set to R.id.cl_rectangle just before its lookup, so
    // its full resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
