/*
 * Gives typed access to a booked-slot row made of a divider, a teacher text and a time text under
 * a RelativeLayout root. inflate builds the row, optionally adds it to a parent, and passes the
 * root to bind. bind looks up the three children by ID and builds the holder only when all exist,
 * otherwise it throws with the missing ID's name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutItemBookedSlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  private LayoutItemBookedSlotBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView tvTeacher, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookedSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookedSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind always receives the row itself; adding it to the
    // parent is a separate step.
    View root = inflater.inflate(R.layout.layout_item_booked_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBookedSlotBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is fetched as a plain View, so any view type carrying this ID passes the
      // check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutItemBookedSlotBinding((RelativeLayout) rootView, divider, tvTeacher, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
