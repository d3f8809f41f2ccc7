/*
 * Binds the layout_hint_choose_timetable layout to typed references for its two images and its
 * text view, held under a ConstraintLayout root. inflate creates the tree and hands it to bind,
 * which resolves iv_arrow_up, iv_idea and tv_switch_timetable in that order and either returns a
 * binding with all three set or throws NullPointerException with the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutHintChooseTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvSwitchTimetable;

  private LayoutHintChooseTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowUp, @NonNull ImageView ivIdea,
      @NonNull TextView tvSwitchTimetable) {
    this.rootView = rootView;
    this.ivArrowUp = ivArrowUp;
    this.ivIdea = ivIdea;
    this.tvSwitchTimetable = tvSwitchTimetable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static LayoutHintChooseTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintChooseTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's own root; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_hint_choose_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written to id just before its lookup, so whichever lookup returns null leaves id
   * naming that view; a root that is not a ConstraintLayout fails later at the cast with
   * ClassCastException.
   */
  @NonNull
  public static LayoutHintChooseTimetableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = rootView.findViewById(id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_idea;
      ImageView ivIdea = rootView.findViewById(id);
      if (ivIdea == null) {
        break missingId;
      }

      id = R.id.tv_switch_timetable;
      TextView tvSwitchTimetable = rootView.findViewById(id);
      if (tvSwitchTimetable == null) {
        break missingId;
      }

      return new LayoutHintChooseTimetableBinding((ConstraintLayout) rootView, ivArrowUp, ivIdea,
          tvSwitchTimetable);
    }
    // Only reachable through a break; if iv_arrow_up is missing, iv_idea and tv_switch_timetable
    // are not checked and the message names iv_arrow_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
