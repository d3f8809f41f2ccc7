/*
 * Binds the fifteen child views of the dialog_app_rating layout under a LinearLayout root: five
 * buttons, a text input, five image views, a progress bar and three LinearLayout groups. Both
 * inflate overloads build the tree and pass its root to bind. bind looks up every view in
 * declaration order and builds the holder only once all of them are found. At the first absent
 * view it throws a NullPointerException naming that view, so every field of a built holder is
 * non-null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogAppRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Unlike the other four buttons, this is an ImageButton, which on the platform extends ImageView
   * rather than Button, so it cannot be handled through a Button reference.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNever;

  @NonNull
  public final Button btnRateNow;

  @NonNull
  public final Button btnSubmit;

  /**
   * A Material TextInputEditText, which extends EditText, so EditText calls such as getText work
   * on it directly.
   */
  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivGreat;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout vgNegative;

  @NonNull
  public final LinearLayout vgPositive;

  @NonNull
  public final LinearLayout vgReaction;

  private DialogAppRatingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageButton btnClose, @NonNull Button btnNever, @NonNull Button btnRateNow,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etText, @NonNull ImageView ivBad,
      @NonNull ImageView ivGood, @NonNull ImageView ivGreat, @NonNull ImageView ivOk,
      @NonNull ImageView ivSuccess, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout vgNegative, @NonNull LinearLayout vgPositive,
      @NonNull LinearLayout vgReaction) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnNever = btnNever;
    this.btnRateNow = btnRateNow;
    this.btnSubmit = btnSubmit;
    this.etText = etText;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivGreat = ivGreat;
    this.ivOk = ivOk;
    this.ivSuccess = ivSuccess;
    this.progressBar = progressBar;
    this.vgNegative = vgNegative;
    this.vgPositive = vgPositive;
    this.vgReaction = vgReaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, which is what bind
    // needs; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup and the search stops at the first null, only one
    // missing view is reported even if several are absent; for example, with the buttons, text
    // field, iv_bad and iv_good found but iv_great absent, the message names iv_great and iv_ok
    // onward are never searched.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_never;
      Button btnNever = rootView.findViewById(R.id.btn_never);
      if (btnNever == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      Button btnRateNow = rootView.findViewById(R.id.btn_rate_now);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_text;
      TextInputEditText etText = rootView.findViewById(R.id.et_text);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = rootView.findViewById(R.id.iv_bad);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = rootView.findViewById(R.id.iv_good);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_great;
      ImageView ivGreat = rootView.findViewById(R.id.iv_great);
      if (ivGreat == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = rootView.findViewById(R.id.iv_ok);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(R.id.iv_success);
      if (ivSuccess == null) {
        break missingId;
      }

      // This id is progressBar in camel case, unlike the snake_case ids around it; the id
      // assignment and the lookup below must name the same id, or a failure would report the wrong
      // view.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vg_negative;
      LinearLayout vgNegative = rootView.findViewById(R.id.vg_negative);
      if (vgNegative == null) {
        break missingId;
      }

      id = R.id.vg_positive;
      LinearLayout vgPositive = rootView.findViewById(R.id.vg_positive);
      if (vgPositive == null) {
        break missingId;
      }

      id = R.id.vg_reaction;
      LinearLayout vgReaction = rootView.findViewById(R.id.vg_reaction);
      if (vgReaction == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type, so swapping two
      // ImageViews or LinearLayouts here would still compile but bind the wrong widgets.
      return new DialogAppRatingBinding((LinearLayout) rootView, btnCancel, btnClose, btnNever,
          btnRateNow, btnSubmit, etText, ivBad, ivGood, ivGreat, ivOk, ivSuccess, progressBar,
          vgNegative, vgPositive, vgReaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
