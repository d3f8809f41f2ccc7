/*
 * Binds the activity_booking_meeting_slots layout to typed fields. The layout shows a list of
 * meeting slots with date navigation, a filter label, a progress overlay, an empty-state view and
 * a toolbar. The inflate overloads inflate the layout, attach it when requested, and pass the root
 * to bind. bind aliases the root as clRoot and then looks up the nine remaining children in a
 * fixed order, building the binding only if all exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBookingMeetingSlotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView rvMeetingSlots;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final LinearLayout vgEmptyView;

  /**
   * Private, so instances exist only through bind after all nine lookups have passed.
   */
  private ActivityBookingMeetingSlotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View divider,
      @NonNull FrameLayout flProgressLayout, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull RecyclerView rvMeetingSlots, @NonNull MaterialToolbar tbToolbar,
      @NonNull TextView tvDate, @NonNull TextView tvFilter, @NonNull LinearLayout vgEmptyView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.divider = divider;
    this.flProgressLayout = flProgressLayout;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.rvMeetingSlots = rvMeetingSlots;
    this.tbToolbar = tbToolbar;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingMeetingSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingMeetingSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches when requested and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.activity_booking_meeting_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingMeetingSlotsBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block on the first one that is missing.
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so it cannot reach the missing-id path. A wrong
      // root type surfaces as ClassCastException, not NullPointerException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run divider, fl_progress_layout, iv_back, iv_next, rv_meeting_slots, tb_toolbar,
      // tv_date, tv_filter, vg_empty_view. If tv_date is missing, the first six pass, id stops at
      // R.id.tv_date, and the last two are never checked.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = rootView.findViewById(id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rv_meeting_slots;
      RecyclerView rvMeetingSlots = rootView.findViewById(id);
      if (rvMeetingSlots == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = rootView.findViewById(id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      LinearLayout vgEmptyView = rootView.findViewById(id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through clRoot, as a field, so both refer to one
      // view.
      return new ActivityBookingMeetingSlotsBinding((ConstraintLayout) rootView, clRoot, divider,
          flProgressLayout, ivBack, ivNext, rvMeetingSlots, tbToolbar, tvDate, tvFilter,
          vgEmptyView);
    }
    // The id left from the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
