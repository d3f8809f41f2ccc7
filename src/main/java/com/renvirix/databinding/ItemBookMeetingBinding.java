/*
 * Exposes the item_book_meeting layout as a LinearLayout root with two TextViews. The inflate
 * overloads inflate the layout and delegate to bind, which looks up tv_start_date and tv_teacher
 * in that order and constructs the object only when both exist.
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

public final class ItemBookMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTeacher;

  private ItemBookMeetingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStartDate,
      @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.tvStartDate = tvStartDate;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching, when requested, is done after
    // inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookMeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; both fields are non-null because each lookup was
      // checked.
      return new ItemBookMeetingBinding((LinearLayout) rootView, tvStartDate, tvTeacher);
    }
    // Example: a root lacking tv_start_date fails on the first lookup, tv_teacher is never
    // searched, and the message names tv_start_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
