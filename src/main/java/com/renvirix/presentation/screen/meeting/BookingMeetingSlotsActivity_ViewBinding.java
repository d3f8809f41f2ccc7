/*
 * Binds a BookingMeetingSlotsActivity's layout to its fields and routes taps on three views to the
 * activity's handlers. The filter text goes to onFilterClicked, and the next and back icons go to
 * onNextClicked and onBackClicked. The one-argument constructor binds against the window's decor
 * view, while the two-argument one accepts any root. The three clickable views are also kept here
 * so that unbind can remove their listeners after it clears the activity's ten view fields.
 */
package com.renvirix.presentation.screen.meeting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class BookingMeetingSlotsActivity_ViewBinding implements Unbinder {
  private BookingMeetingSlotsActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View tvFilterView;

  private View ivNextView;

  private View ivBackView;

  public BookingMeetingSlotsActivity_ViewBinding(BookingMeetingSlotsActivity target) {
    // Lookups start from the decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookingMeetingSlotsActivity_ViewBinding(final BookingMeetingSlotsActivity target,
      View source) {
    this.target = target;

    View view;
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMeetingSlots = Utils.findRequiredViewAsType(source, R.id.rv_meeting_slots, "field 'rvMeetingSlots'", RecyclerView.class);
    // divider is bound as a plain View, with no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onFilterClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    // The debounced listener drops a tap while an earlier tap on any debounced view is still
    // pending. This keeps a quick double tap from running onFilterClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onNextClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    // The next and back icons share the same debouncing, so rapid taps do not queue several page
    // changes at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // vgEmptyView is bound last but is cleared in unbind like the rest; the order of lookups does
    // not matter.
    target.vgEmptyView = Utils.findRequiredViewAsType(source, R.id.vg_empty_view, "field 'vgEmptyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BookingMeetingSlotsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.flProgress = null;
    target.toolbar = null;
    target.rvMeetingSlots = null;
    target.divider = null;
    target.tvDate = null;
    target.tvFilter = null;
    target.ivNext = null;
    target.ivBack = null;
    target.vgEmptyView = null;

    // Clearing the listeners stops the views from holding the activity, which each anonymous
    // listener captures as target.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
