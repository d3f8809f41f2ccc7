/*
 * Provides typed handles to the item_add_attachment layout: a ConstraintLayout root with four
 * ImageViews and two TextViews. The inflate overloads funnel into bind, which resolves the six
 * child IDs in sequence and constructs the object only after all succeed. Fields are final, so the
 * references stay fixed to one inflated tree.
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

public final class ItemAddAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivNewBadge;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemAddAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivNewBadge, @NonNull ImageView ivPreview, @NonNull ImageView ivSave,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivNewBadge = ivNewBadge;
    this.ivPreview = ivPreview;
    this.ivSave = ivSave;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout parameters and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation instead of by the inflater, so both paths pass the
    // same root to bind.
    View root = inflater.inflate(R.layout.item_add_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAttachmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // findViewById may return rootView itself if the root carries this ID, since the search
      // includes the view it is called on.
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_new_badge;
      ImageView ivNewBadge = rootView.findViewById(id);
      if (ivNewBadge == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds for trees from inflate; a differently typed root given to
      // bind throws ClassCastException.
      return new ItemAddAttachmentBinding((ConstraintLayout) rootView, ivDelete, ivNewBadge,
          ivPreview, ivSave, tvInfo, tvTitle);
    }
    // Example: with iv_save absent, id is R.id.iv_save, three ImageViews were found before it, and
    // tv_info and tv_title were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
