/*
 * Stores fifteen views of a TimetableFragment from the given root view into its fields, and nulls
 * all fifteen on unbind. These are the list, refresh layout, title and class labels, empty-state
 * group, and the close, choose, settings and refresh icons. No click listeners are attached here,
 * so the fragment must attach any handlers to these views itself after binding. unbind may run
 * only once.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableFragment_ViewBinding implements Unbinder {
    private TimetableFragment target;

    /**
     * Each lookup throws on a missing id or wrong type, and any fields after the failing one stay
     * unset.
     */
    public TimetableFragment_ViewBinding(TimetableFragment target, View source) {
        this.target = target;

        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.rvTimetable = Utils.findRequiredViewAsType(source, R.id.rv_timetable, "field 'rvTimetable'", RecyclerView.class);
        // The lookup id is iv_action_close_timetable, not the iv_action_close id that the changes
        // screen binds to its own ivActionClose.
        target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close_timetable, "field 'ivActionClose'", ImageView.class);
        target.llSubTitleTimetable = Utils.findRequiredViewAsType(source, R.id.ll_subtitle_timetable, "field 'llSubTitleTimetable'", LinearLayout.class);
        target.tvClassTimetable = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassTimetable'", TextView.class);
        target.tvEmptyStateTimetable = Utils.findRequiredViewAsType(source, R.id.tv_empty_state_timetable, "field 'tvEmptyStateTimetable'", TextView.class);
        target.ivEmptyStateTimetable = Utils.findRequiredViewAsType(source, R.id.iv_empty_state_timetable, "field 'ivEmptyStateTimetable'", ImageView.class);
        target.srlRefreshTimetable = Utils.findRequiredViewAsType(source, R.id.srl_refresh_timetable, "field 'srlRefreshTimetable'", SwipeRefreshLayout.class);
        // The empty-state ConstraintLayout, its text and image, and flEmptyState are separate
        // views, so each one's visibility can be changed separately.
        target.clEmptyStateTimetable = Utils.findRequiredViewAsType(source, R.id.cl_empty_state_timetable, "field 'clEmptyStateTimetable'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flEmptyState = Utils.findRequiredViewAsType(source, R.id.fl_empty_state, "field 'flEmptyState'", FrameLayout.class);
        // findRequiredView does no type check, so any View under this id is accepted.
        target.vChooseTimetable = Utils.findRequiredView(source, R.id.v_choose_timetable, "field 'vChooseTimetable'");
        target.ivChooseTimetable = Utils.findRequiredViewAsType(source, R.id.iv_choose_timetable, "field 'ivChooseTimetable'", ImageView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    }

    @Override
    public void unbind() {
        TimetableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        this.target = null;

        target.flRoot = null;
        target.rvTimetable = null;
        target.ivActionClose = null;
        target.llSubTitleTimetable = null;
        target.tvClassTimetable = null;
        target.tvEmptyStateTimetable = null;
        target.ivEmptyStateTimetable = null;
        target.srlRefreshTimetable = null;
        target.clEmptyStateTimetable = null;
        target.tvTitle = null;
        target.flEmptyState = null;
        target.vChooseTimetable = null;
        target.ivChooseTimetable = null;
        target.ivSettings = null;
        // After unbind, the fragment must not read any of these fifteen fields.
        target.ivRefresh = null;
    }
}
