/*
 * Binds the item_inventory layout: a ConstraintLayout root with two guidelines, three image views,
 * two text views and a color bar view, plus vgRoot. bind looks up each child by id in field order
 * and builds the instance only when all are found. Otherwise it throws a NullPointerException
 * naming the first absent id. vgRoot is not looked up; it is the root view itself, so vgRoot and
 * getRoot() return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivArchive;

  @NonNull
  public final ImageView ivHasUnreadMessages;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlan;

  /**
   * The same object as rootView. bind fills it by casting the root instead of looking up an id, so
   * no separate child view has to exist for it.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final View viewColorBar;

  /**
   * Private, so instances come only from bind, once every looked-up reference is non-null.
   */
  private ItemInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivArchive, @NonNull ImageView ivHasUnreadMessages,
      @NonNull ImageView ivPicture, @NonNull TextView tvName, @NonNull TextView tvPlan,
      @NonNull ConstraintLayout vgRoot, @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.ivArchive = ivArchive;
    this.ivHasUnreadMessages = ivHasUnreadMessages;
    this.ivPicture = ivPicture;
    this.tvName = tvName;
    this.tvPlan = tvPlan;
    this.vgRoot = vgRoot;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's root. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Guidelines are checked first, then images, texts and the color bar. If guideline_top and
      // tv_name were both missing, id would stay at guideline_top for the error.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_archive;
      ImageView ivArchive = rootView.findViewById(id);
      if (ivArchive == null) {
        break missingId;
      }

      id = R.id.iv_has_unread_messages;
      ImageView ivHasUnreadMessages = rootView.findViewById(id);
      if (ivHasUnreadMessages == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root was passed in non-null. id still holds
      // tv_plan, which does no harm since nothing can break at this step. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before view_color_bar is checked.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.view_color_bar;
      View viewColorBar = rootView.findViewById(id);
      if (viewColorBar == null) {
        break missingId;
      }

      // rootView and vgRoot are passed as the same view under two names.
      return new ItemInventoryBinding((ConstraintLayout) rootView, guidelineBottom, guidelineTop,
          ivArchive, ivHasUnreadMessages, ivPicture, tvName, tvPlan, vgRoot, viewColorBar);
    }
    // Turns the id left by the break into its resource name, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
