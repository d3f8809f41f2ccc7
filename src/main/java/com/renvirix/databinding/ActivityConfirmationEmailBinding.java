/*
 * Binds the activity_confirmation_email layout to fields for two buttons, two guidelines, an
 * ImageView and four TextViews. inflate produces the view tree and hands its root to bind. bind
 * resolves the nine children by id in declaration order and builds the holder only when all are
 * found. The root is cast to FrameLayout, so getRoot returns that type, and a root of another type
 * makes bind throw ClassCastException.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityConfirmationEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnToLogin;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailPlaceholder;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvText;

  /**
   * Called only from bind, once all nine lookups have returned non-null views.
   */
  private ActivityConfirmationEmailBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull MaterialButton btnToLogin,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivLogo, @NonNull TextView tvEmail, @NonNull TextView tvEmailPlaceholder,
      @NonNull TextView tvMessage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnToLogin = btnToLogin;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivLogo = ivLogo;
    this.tvEmail = tvEmail;
    this.tvEmailPlaceholder = tvEmailPlaceholder;
    this.tvMessage = tvMessage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root keeps no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the layout root itself; with true it
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_confirmation_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_to_login;
      MaterialButton btnToLogin = rootView.findViewById(id);
      if (btnToLogin == null) {
        break missingId;
      }

      // Both guidelines are looked up and required like any other view, so removing either from
      // the layout makes bind throw.
      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_placeholder;
      TextView tvEmailPlaceholder = rootView.findViewById(id);
      if (tvEmailPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityConfirmationEmailBinding((FrameLayout) rootView, btnSend, btnToLogin,
          guidelineLeft, guidelineRight, ivLogo, tvEmail, tvEmailPlaceholder, tvMessage, tvText);
    }
    // Reached only through a break, with id naming the first missing view. If tv_email and tv_text
    // were both missing, only tv_email would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
