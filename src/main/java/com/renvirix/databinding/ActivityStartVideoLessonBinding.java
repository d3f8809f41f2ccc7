/*
 * Inflates the activity_start_video_lesson layout and wraps its ConstraintLayout root together
 * with five child views (a button, a container frame, an image, a toolbar and a text view) in one
 * holder with final fields. The inflate overloads create the tree and hand it to bind. bind looks
 * up each child by ID and either returns a fully populated instance or throws, naming the first ID
 * it did not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityStartVideoLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoToVideoLesson;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivVideoLesson;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvRemainingUnits;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityStartVideoLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoToVideoLesson, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivVideoLesson, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvRemainingUnits) {
    this.rootView = rootView;
    this.btnGoToVideoLesson = btnGoToVideoLesson;
    this.flContainer = flContainer;
    this.ivVideoLesson = ivVideoLesson;
    this.toolbar = toolbar;
    this.tvRemainingUnits = tvRemainingUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartVideoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartVideoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching happens through
    // addView, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_video_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartVideoLessonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_go_to_video_lesson, fl_container, iv_video_lesson, toolbar,
    // tv_remaining_units, and id is set before each one so that a break leaves it on the failing
    // ID. For example, a missing toolbar stops the search there, and tv_remaining_units is never
    // looked up.
    missingId: {
      id = R.id.btn_go_to_video_lesson;
      MaterialButton btnGoToVideoLesson = rootView.findViewById(id);
      if (btnGoToVideoLesson == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_video_lesson;
      ImageView ivVideoLesson = rootView.findViewById(id);
      if (ivVideoLesson == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_remaining_units;
      TextView tvRemainingUnits = rootView.findViewById(id);
      if (tvRemainingUnits == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityStartVideoLessonBinding((ConstraintLayout) rootView, btnGoToVideoLesson,
          flContainer, ivVideoLesson, toolbar, tvRemainingUnits);
    }
    // The message carries the resource name of the missing view rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
