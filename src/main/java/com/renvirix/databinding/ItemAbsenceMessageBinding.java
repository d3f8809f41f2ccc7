/*
 * Wraps the item_absence_message layout: a CardView root holding a divider View and six TextViews.
 * A caller inflates it or passes an existing root to bind. bind checks all seven IDs in
 * declaration order, then either returns a fully populated instance or throws naming the first ID
 * it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemAbsenceMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a plain View, so the divider lookup accepts any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReportedBy;

  @NonNull
  public final TextView tvUntil;

  private ItemAbsenceMessageBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull TextView tvAllDay, @NonNull TextView tvAuthor, @NonNull TextView tvFrom,
      @NonNull TextView tvReason, @NonNull TextView tvReportedBy, @NonNull TextView tvUntil) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAllDay = tvAllDay;
    this.tvAuthor = tvAuthor;
    this.tvFrom = tvFrom;
    this.tvReason = tvReason;
    this.tvReportedBy = tvReportedBy;
    this.tvUntil = tvUntil;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView passed to bind, which is also the view inflate produced.
    return rootView;
  }

  @NonNull
  public static ItemAbsenceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbsenceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become layout parameters for that parent
    // type even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_absence_message, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbsenceMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      // Order matters only for the error: lookups run top to bottom and stop at the first miss.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      TextView tvAllDay = rootView.findViewById(id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reported_by;
      TextView tvReportedBy = rootView.findViewById(id);
      if (tvReportedBy == null) {
        break missingId;
      }

      id = R.id.tv_until;
      TextView tvUntil = rootView.findViewById(id);
      if (tvUntil == null) {
        break missingId;
      }

      return new ItemAbsenceMessageBinding((CardView) rootView, divider, tvAllDay, tvAuthor, tvFrom,
          tvReason, tvReportedBy, tvUntil);
    }
    // Example: a root lacking tv_reason but having the rest fails after four successful lookups,
    // and tv_reported_by and tv_until are never searched; id then holds R.id.tv_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
