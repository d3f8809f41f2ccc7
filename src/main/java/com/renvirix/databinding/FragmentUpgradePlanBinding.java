/*
 * Gives typed access to the fragment_upgrade_plan layout: its ConstraintLayout root, a
 * MaterialButton, two ImageViews, a TextView and a plain View. inflate creates the tree and
 * delegates to bind. bind walks the five IDs in a fixed order and builds the instance only when
 * all are found; otherwise it throws with the name of the first absent ID.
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

public final class FragmentUpgradePlanBinding implements ViewBinding {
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

  /**
   * Typed only as View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewBackground;

  private FragmentUpgradePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ImageView ivAlert, @NonNull ImageView ivClose,
      @NonNull TextView tvHint, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the placement of getRoot() in a hierarchy
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upgrade_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // The declared type of each local drives the generic findViewById; a view of an incompatible
      // class under this ID throws ClassCastException on assignment.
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

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      return new FragmentUpgradePlanBinding((ConstraintLayout) rootView, btnOk, ivAlert, ivClose,
          tvHint, viewBackground);
    }
    // Reached only through a break, so id names the lookup that failed; e.g. an absent iv_close
    // means btn_ok and iv_alert were found and tv_hint was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
