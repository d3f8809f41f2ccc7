/*
 * Gives typed, final references to the views of the fragment_my_schedule_meetings layout, a
 * SwipeRefreshLayout root holding a RecyclerView and a TextView. Both inflate overloads end in
 * bind, which looks up each child by ID and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentMyScheduleMeetingsBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout, because bind passes the root view for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvMyScheduleMeetings;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoMeetingsMessage;

  private FragmentMyScheduleMeetingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvMyScheduleMeetings, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNoMeetingsMessage) {
    this.rootView = rootView;
    this.rvMyScheduleMeetings = rvMyScheduleMeetings;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoMeetingsMessage = tvNoMeetingsMessage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyScheduleMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyScheduleMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Adding the view here
    // instead of in the inflater means bind always receives the inflated root, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_schedule_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyScheduleMeetingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it holding the ID that failed; for
    // example, a missing tv_no_meetings_message is reported by that name.
    missingId: {
      id = R.id.rv_my_schedule_meetings;
      RecyclerView rvMyScheduleMeetings = rootView.findViewById(id);
      if (rvMyScheduleMeetings == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it is cast rather than looked up; a root of
      // another type throws ClassCastException here instead.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_no_meetings_message;
      TextView tvNoMeetingsMessage = rootView.findViewById(id);
      if (tvNoMeetingsMessage == null) {
        break missingId;
      }

      return new FragmentMyScheduleMeetingsBinding((SwipeRefreshLayout) rootView,
          rvMyScheduleMeetings, swipeRefreshLayout, tvNoMeetingsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
