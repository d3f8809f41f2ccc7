/*
 * Binds the activity_book_meetings layout, a LinearLayout root holding one meetings list, to typed
 * fields. The inflate overloads inflate the layout, optionally attach it, and pass the root to
 * bind. bind builds the binding only if the list is found, and otherwise throws a
 * NullPointerException naming its id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ActivityBookMeetingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView meetingsList;

  private ActivityBookMeetingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView meetingsList) {
    this.rootView = rootView;
    this.meetingsList = meetingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below attaches when asked and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.activity_book_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookMeetingsBinding bind(@NonNull View rootView) {
    // Look up the required view; leave the block if it is missing.
    int id;
    // With a single lookup, a break always means meetings_list is absent.
    missingId: {
      id = R.id.meetings_list;
      RecyclerView meetingsList = rootView.findViewById(id);
      if (meetingsList == null) {
        break missingId;
      }

      return new ActivityBookMeetingsBinding((LinearLayout) rootView, meetingsList);
    }
    // Names the missing meetings_list resource in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
