/*
 * Gives typed access to the fragment_attendance layout, whose LinearLayout root holds a card, a
 * ListView, a SwipeRefreshLayout, a TabLayout and several TextViews. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up all ten children by ID in a fixed
 * order and calls the constructor only when each lookup succeeds. The first failure stops the
 * sequence and is reported by resource name. Because the constructor is private, any instance a
 * caller holds has all ten views bound and non-null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAttendanceBinding implements ViewBinding {
  /**
   * Root of the tree; the ten public fields are views found beneath it, not the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView attendanceCard;

  @NonNull
  public final ListView attendanceList;

  @NonNull
  public final TextView attendanceSummary;

  @NonNull
  public final TextView emptyAttendance;

  @NonNull
  public final TextView recipients;

  @NonNull
  public final TextView recipientsLabel;

  /**
   * Found by ID as a descendant, so it is a separate view from the LinearLayout root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView topic;

  @NonNull
  public final TextView topicLabel;

  /**
   * Takes its arguments in the same order bind resolves them; the constructor only stores them.
   */
  private FragmentAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView attendanceCard, @NonNull ListView attendanceList,
      @NonNull TextView attendanceSummary, @NonNull TextView emptyAttendance,
      @NonNull TextView recipients, @NonNull TextView recipientsLabel,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabs,
      @NonNull TextView topic, @NonNull TextView topicLabel) {
    this.rootView = rootView;
    this.attendanceCard = attendanceCard;
    this.attendanceList = attendanceList;
    this.attendanceSummary = attendanceSummary;
    this.emptyAttendance = emptyAttendance;
    this.recipients = recipients;
    this.recipientsLabel = recipientsLabel;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabs = tabs;
    this.topic = topic;
    this.topicLabel = topicLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its XML layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added to the parent in the next step only
    // when attachToParent is true. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Ten lookups share one exit: each null result breaks to the error below with id naming the
    // view just sought. Example: if the layout had every view but topic_label, nine lookups would
    // pass and the exception would name topic_label.
    missingId: {
      id = R.id.attendance_card;
      CardView attendanceCard = rootView.findViewById(id);
      if (attendanceCard == null) {
        break missingId;
      }

      id = R.id.attendance_list;
      ListView attendanceList = rootView.findViewById(id);
      if (attendanceList == null) {
        break missingId;
      }

      id = R.id.attendance_summary;
      TextView attendanceSummary = rootView.findViewById(id);
      if (attendanceSummary == null) {
        break missingId;
      }

      id = R.id.empty_attendance;
      TextView emptyAttendance = rootView.findViewById(id);
      if (emptyAttendance == null) {
        break missingId;
      }

      id = R.id.recipients;
      TextView recipients = rootView.findViewById(id);
      if (recipients == null) {
        break missingId;
      }

      id = R.id.recipients_label;
      TextView recipientsLabel = rootView.findViewById(id);
      if (recipientsLabel == null) {
        break missingId;
      }

      // The swipe container is looked up below the root like the other views, so the layout must
      // give it this ID.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topic_label;
      TextView topicLabel = rootView.findViewById(id);
      if (topicLabel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout rooted in another view type throws
      // ClassCastException here.
      return new FragmentAttendanceBinding((LinearLayout) rootView, attendanceCard, attendanceList,
          attendanceSummary, emptyAttendance, recipients, recipientsLabel, swipeRefreshLayout,
          tabs, topic, topicLabel);
    }
    // getResourceName gives the readable name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
