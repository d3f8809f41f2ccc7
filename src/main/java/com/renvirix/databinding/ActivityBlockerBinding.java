/*
 * Binds the activity_blocker layout, an alert screen with three title lines, a hint, alert and
 * close images and an OK button, to typed fields. The inflate overloads inflate the layout,
 * optionally attach it, and call bind. bind looks up all seven children in a fixed order and
 * builds the binding only if each is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityBlockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * The constructor is private, so every instance comes from bind with all seven views verified
   * non-null.
   */
  private ActivityBlockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ImageView ivAlert, @NonNull ImageView ivClose,
      @NonNull TextView tvHint, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockerBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block on the first one that is missing.
    int id;
    // With seven lookups, only the first absent view is reported. If iv_close and tv_hint are both
    // missing, btn_ok and iv_alert pass, id stops at R.id.iv_close, and tv_hint is never checked.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only after all seven checks pass.
      return new ActivityBlockerBinding((ConstraintLayout) rootView, btnOk, ivAlert, ivClose,
          tvHint, tvTitle1, tvTitle2, tvTitle3);
    }
    // The resource name of the id left from the break goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
