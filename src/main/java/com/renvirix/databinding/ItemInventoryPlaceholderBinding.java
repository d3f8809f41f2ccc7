/*
 * Binds the item_inventory_placeholder layout, a ConstraintLayout root with an image view, a text
 * view and a color bar view. inflate creates the tree and hands it to bind. bind finds all three
 * children by id and builds the instance, or throws a NullPointerException naming the first one
 * not found.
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

public final class ItemInventoryPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewColorBar;

  private ItemInventoryPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty, @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the result is the layout root itself. Here parent only supplies
    // layout params, and attaching is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_inventory_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run iv_empty, tv_empty, view_color_bar. If tv_empty and view_color_bar were both
      // absent, id would stay at tv_empty and only that view would be named.
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_color_bar;
      View viewColorBar = rootView.findViewById(id);
      if (viewColorBar == null) {
        break missingId;
      }

      // Reached only when all three views are found. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemInventoryPlaceholderBinding((ConstraintLayout) rootView, ivEmpty, tvEmpty,
          viewColorBar);
    }
    // getResourceName gives the full name of the id left by the break, so the exception points to
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
