/*
 * Wraps the item_attendance_list layout, a LinearLayout root with two TextViews. inflate creates
 * the tree and passes it to bind, which finds attendance_info and then user_name and throws if
 * either is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemAttendanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendanceInfo;

  @NonNull
  public final TextView userName;

  private ItemAttendanceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceInfo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.attendanceInfo = attendanceInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attendance_list, parent, false);
    // Reached only when attachToParent is true; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.attendance_info;
      TextView attendanceInfo = rootView.findViewById(id);
      if (attendanceInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is handed a root of another
      // type.
      return new ItemAttendanceListBinding((LinearLayout) rootView, attendanceInfo, userName);
    }
    // Example: when user_name is absent, attendance_info has already been found and id holds
    // R.id.user_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
