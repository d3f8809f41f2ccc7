/*
 * Binds the item_instant_message_group layout: a ConstraintLayout root with one image view and
 * three AppCompatTextView children, kept as public fields. inflate creates the tree and passes it
 * to bind. bind looks up each child once and builds the instance. The first missing child ends
 * binding with a NullPointerException that carries its resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemInstantMessageGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUnreadMessage;

  /**
   * The text fields are typed as AppCompatTextView. findViewById's generic result is cast on
   * assignment in bind, so an element of any other class under these ids throws ClassCastException
   * there.
   */
  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvSender;

  private ItemInstantMessageGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUnreadMessage, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvSender) {
    this.rootView = rootView;
    this.ivUnreadMessage = ivUnreadMessage;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstantMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstantMessageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the returned root is the layout's top view. Attaching happens
    // only through addView below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_instant_message_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstantMessageGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order iv_unread_message, tv_date, tv_message, tv_sender. If tv_date and
      // tv_sender were both missing, id would stay at tv_date and only that view would be
      // reported.
      id = R.id.iv_unread_message;
      ImageView ivUnreadMessage = rootView.findViewById(id);
      if (ivUnreadMessage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      AppCompatTextView tvSender = rootView.findViewById(id);
      if (tvSender == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast here throws ClassCastException
      // if the top element is not a ConstraintLayout.
      return new ItemInstantMessageGroupBinding((ConstraintLayout) rootView, ivUnreadMessage,
          tvDate, tvMessage, tvSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
