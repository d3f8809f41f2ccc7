/*
 * Inflates the registration code-entry layout and binds its two buttons, the CustomEditText for
 * the code, two guidelines, an image, the toolbar and the title into final fields. inflate hands
 * the new tree to bind. bind looks up all eight views by ID in order and builds the holder only
 * when every one is present. Otherwise it throws a NullPointerException with the resource name of
 * the first missing ID. getRoot returns the root as a LinearLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentRegEnterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnNoCode;

  @NonNull
  public final CustomEditText etCode;

  /**
   * Required like any other view: a layout without guideline_left or guideline_right makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentRegEnterCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnNoCode,
      @NonNull CustomEditText etCode, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivMail,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNoCode = btnNoCode;
    this.etCode = etCode;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivMail = ivMail;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it only supplies layout params, and attaching is done by the check
    // below.
    View root = inflater.inflate(R.layout.fragment_reg_enter_code, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the missing ID, skipping the
    // return.
    missingId: {
      // R.id.btn_continue is the same ID the email-password binding uses; the lookup is limited to
      // this rootView's subtree, so it only finds this layout's button.
      id = R.id.btn_continue;
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_no_code;
      MaterialButton btnNoCode = rootView.findViewById(id);
      if (btnNoCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      CustomEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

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

      id = R.id.iv_mail;
      ImageView ivMail = rootView.findViewById(id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout; another root type throws
      // ClassCastException here.
      return new FragmentRegEnterCodeBinding((LinearLayout) rootView, btnContinue, btnNoCode, etCode,
          guidelineLeft, guidelineRight, ivMail, toolbar, tvTitle);
    }
    // Resolves the failed ID to its resource name; for example, if et_code is missing, the message
    // names et_code and the five later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
