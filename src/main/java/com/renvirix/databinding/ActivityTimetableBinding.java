/*
 * Binds the activity_timetable layout to typed fields. Both inflate overloads build the view tree
 * and hand its root to bind, which looks up the one required child and stores it, with the root,
 * in an immutable holder. getRoot returns the top LinearLayout so a caller can use it as content
 * or attach it elsewhere.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ActivityTimetableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the layout root itself instead of searching for a child,
   * so both fields point at one LinearLayout.
   */
  @NonNull
  public final LinearLayout clRootTimetable;

  @NonNull
  public final FrameLayout flTimetableContainer;

  private ActivityTimetableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRootTimetable, @NonNull FrameLayout flTimetableContainer) {
    this.rootView = rootView;
    this.clRootTimetable = clRootTimetable;
    this.flTimetableContainer = flTimetableContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root LayoutParams suited to that parent, while
    // attachToRoot false makes inflate return the layout root rather than parent; attaching is
    // then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimetableBinding bind(@NonNull View rootView) {
    LinearLayout clRootTimetable = (LinearLayout) rootView;

    FrameLayout flTimetableContainer = rootView.findViewById(R.id.fl_timetable_container);
    if (flTimetableContainer == null) {
      // getResourceName turns the numeric id into its package:id/name form, so the exception names
      // the missing view.
      String missingId = rootView.getResources().getResourceName(R.id.fl_timetable_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityTimetableBinding((LinearLayout) rootView, clRootTimetable,
        flTimetableContainer);
  }
}
