/*
 * Binds the item_group_changes layout, a RelativeLayout root holding an icon and a title. Callers
 * create it with inflate or wrap an existing tree with bind. bind finds both children by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemGroupChangesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandedIcon;

  @NonNull
  public final TextView groupTitle;

  private ItemGroupChangesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandedIcon, @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.expandedIcon = expandedIcon;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: parent only supplies layout params, and attaching is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChangesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // expanded_icon is checked before group_title, so if both are absent the message names
      // expanded_icon.
      id = R.id.expanded_icon;
      ImageView expandedIcon = rootView.findViewById(id);
      if (expandedIcon == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemGroupChangesBinding((RelativeLayout) rootView, expandedIcon, groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
