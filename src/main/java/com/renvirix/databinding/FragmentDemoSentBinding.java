/*
 * Holds direct references to the views of the fragment_demo_sent layout so callers use fields
 * instead of repeated ID lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds nine views under the root by ID and hands them, with the root, to the private
 * constructor. A missing view stops binding with a NullPointerException, so every field of a built
 * binding is set.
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

public final class FragmentDemoSentBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and flRoot holds this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnGoToLogin;

  @NonNull
  public final MaterialButton btnResend;

  /**
   * Not found by ID: bind casts the root itself to FrameLayout, so the layout's top-level view
   * must be a FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout flRoot;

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
  public final TextView tvSent;

  @NonNull
  public final TextView tvText;

  private FragmentDemoSentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGoToLogin, @NonNull MaterialButton btnResend,
      @NonNull FrameLayout flRoot, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivLogo, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailPlaceholder, @NonNull TextView tvSent, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnGoToLogin = btnGoToLogin;
    this.btnResend = btnResend;
    this.flRoot = flRoot;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivLogo = ivLogo;
    this.tvEmail = tvEmail;
    this.tvEmailPlaceholder = tvEmailPlaceholder;
    this.tvSent = tvSent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from,
   * and the view is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentDemoSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent from
    // the root's layout attributes without adding the view yet, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_demo_sent, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoSentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so when a break jumps out, id still names the first absent
    // view in this order; later views that may also be missing are not reported.
    missingId: {
      id = R.id.btn_go_to_login;
      MaterialButton btnGoToLogin = rootView.findViewById(id);
      if (btnGoToLogin == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      FrameLayout flRoot = (FrameLayout) rootView;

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

      id = R.id.tv_sent;
      TextView tvSent = rootView.findViewById(id);
      if (tvSent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new FragmentDemoSentBinding((FrameLayout) rootView, btnGoToLogin, btnResend, flRoot,
          guidelineLeft, guidelineRight, ivLogo, tvEmail, tvEmailPlaceholder, tvSent, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
