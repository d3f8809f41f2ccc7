/*
 * Binds one timetable changes row holding a date text view and a TimetableChangesIconView. The
 * inflate overloads load R.layout.item_timetable_changes and pass the root to bind. bind requires
 * both children and throws a NullPointerException naming the first id it cannot find. The root
 * must be a ConstraintLayout, which getRoot returns.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.TimetableChangesIconView;

public final class ItemTimetableChangesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDateUpcomingWeek;

  /**
   * Although the name starts with tv, this field is typed as the custom TimetableChangesIconView.
   * The lookup in bind casts to that class.
   */
  @NonNull
  public final TimetableChangesIconView tvReplacedTypeUpcomingWeek;

  private ItemTimetableChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDateUpcomingWeek,
      @NonNull TimetableChangesIconView tvReplacedTypeUpcomingWeek) {
    this.rootView = rootView;
    this.tvDateUpcomingWeek = tvDateUpcomingWeek;
    this.tvReplacedTypeUpcomingWeek = tvReplacedTypeUpcomingWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetableChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetableChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params during inflation without adding the view. It is added below
    // only on request and must then be non-null.
    View root = inflater.inflate(R.layout.item_timetable_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetableChangesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_date_upcoming_week;
      TextView tvDateUpcomingWeek = rootView.findViewById(id);
      if (tvDateUpcomingWeek == null) {
        break missingId;
      }

      // The assignment casts the found view to TimetableChangesIconView. A view with this id of
      // another class throws ClassCastException, not the missing-view error.
      id = R.id.tv_replaced_type_upcoming_week;
      TimetableChangesIconView tvReplacedTypeUpcomingWeek = rootView.findViewById(id);
      if (tvReplacedTypeUpcomingWeek == null) {
        break missingId;
      }

      // The root is cast after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemTimetableChangesBinding((ConstraintLayout) rootView, tvDateUpcomingWeek,
          tvReplacedTypeUpcomingWeek);
    }
    // id still holds the lookup that failed, so the message names that view. For example, a
    // missing date view yields a message ending in its tv_date_upcoming_week resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
