/*
 * Stores nine views of a ChooseTimetableFragment from the given root view into its fields, and
 * nulls all nine on unbind. No click listeners are attached, so the fragment must wire up any
 * interaction itself after binding. unbind throws if called a second time, because target has
 * already been cleared.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class ChooseTimetableFragment_ViewBinding implements Unbinder {
    private ChooseTimetableFragment target;

    /**
     * Throws on the first id that is missing from source or whose view has the wrong type, leaving
     * later fields unset.
     */
    public ChooseTimetableFragment_ViewBinding(ChooseTimetableFragment target, View source) {
        this.target = target;

        target.ivActionBack = Utils.findRequiredViewAsType(source, R.id.iv_action_back, "field 'ivActionBack'", ImageView.class);
        target.rvChooseTimetable = Utils.findRequiredViewAsType(source, R.id.rv_choose_timetable, "field 'rvChooseTimetable'", RecyclerView.class);
        target.srlRefreshClasses = Utils.findRequiredViewAsType(source, R.id.srl_refresh_classes, "field 'srlRefreshClasses'", SwipeRefreshLayout.class);
        // The search field must be a CustomSearchView, not a platform search view.
        target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CustomSearchView.class);
        target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
        // The lookup uses the tv_classes id, even though the field name mentions teachers as well.
        target.tvClassesOrTeachers = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClassesOrTeachers'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.cvTimetable = Utils.findRequiredViewAsType(source, R.id.cv_timetable, "field 'cvTimetable'", CardView.class);
        // With no listeners attached, these image views respond to nothing until the fragment adds
        // its own handlers.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseTimetableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing fields makes this a one-time call.
        this.target = null;

        target.ivActionBack = null;
        target.rvChooseTimetable = null;
        target.srlRefreshClasses = null;
        target.csvSearch = null;
        target.clToolbar = null;
        target.tvClassesOrTeachers = null;
        target.llRoot = null;
        target.cvTimetable = null;
        // After unbind, the fragment must not read any of these nine fields.
        target.ivSearch = null;
    }
}
