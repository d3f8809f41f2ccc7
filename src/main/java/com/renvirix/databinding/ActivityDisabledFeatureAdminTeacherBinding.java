/*
 * Gives typed access to the views of the activity_disabled_feature_admin_teacher layout. inflate
 * inflates the layout and passes its root to bind. bind looks up five required children in field
 * order, and either builds the instance or throws at the first ID it cannot find. getRoot returns
 * the view that bind received.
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

@SuppressWarnings("all")
public final class ActivityDisabledFeatureAdminTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * In this layout vg_description_header is a ConstraintLayout, while in the deadline-of-plan
   * layout the same ID is a LinearLayout; each field's type follows its own layout element.
   */
  @NonNull
  public final ConstraintLayout vgDescriptionHeader;

  private ActivityDisabledFeatureAdminTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView ivClose, @NonNull TextView tvTitle,
      @NonNull TextView tvUpgrade, @NonNull ConstraintLayout vgDescriptionHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
    this.vgDescriptionHeader = vgDescriptionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisabledFeatureAdminTeacherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisabledFeatureAdminTeacherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's root and not the
    // parent. The parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_disabled_feature_admin_teacher, parent, false);
    if (attachToParent) {
      // addView is called on parent, so attachToParent may be true only when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisabledFeatureAdminTeacherBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.vg_description_header;
      ConstraintLayout vgDescriptionHeader = rootView.findViewById(id);
      if (vgDescriptionHeader == null) {
        break missingId;
      }

      // Runs only after all five lookups have found a view. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityDisabledFeatureAdminTeacherBinding((ConstraintLayout) rootView, btnNext,
          ivClose, tvTitle, tvUpgrade, vgDescriptionHeader);
    }
    // id holds the ID of the first missing view. For example, if tv_title is absent, btn_next and
    // iv_close are found first, so the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
