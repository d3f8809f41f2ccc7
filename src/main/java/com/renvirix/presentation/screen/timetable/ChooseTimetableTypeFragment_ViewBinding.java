/*
 * Stores six views of a ChooseTimetableTypeFragment, including its list, refresh layout, card and
 * root layout, into its fields, and nulls them on unbind. Only field bindings are made, so unbind
 * just checks that it has not already run and clears the fields.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseTimetableTypeFragment_ViewBinding implements Unbinder {
    private ChooseTimetableTypeFragment target;

    /**
     * source must contain all six ids with matching view types, or the constructor throws.
     */
    public ChooseTimetableTypeFragment_ViewBinding(ChooseTimetableTypeFragment target, View source) {
        this.target = target;

        target.ivActionBack = Utils.findRequiredViewAsType(source, R.id.iv_action_back, "field 'ivActionBack'", ImageView.class);
        target.rvChooseTimetableType = Utils.findRequiredViewAsType(source, R.id.rv_choose_timetable_type, "field 'rvChooseTimetableType'", RecyclerView.class);
        // The lookup id is srl_refresh_classes, the same id the timetable-choice screen uses for
        // its refresh layout.
        target.srlRefreshClasses = Utils.findRequiredViewAsType(source, R.id.srl_refresh_classes, "field 'srlRefreshClasses'", SwipeRefreshLayout.class);
        target.tvChooseBetweenTimetables = Utils.findRequiredViewAsType(source, R.id.tv_choose_between_timetables, "field 'tvChooseBetweenTimetables'", TextView.class);
        target.cvTimetableType = Utils.findRequiredViewAsType(source, R.id.cv_timetable_type, "field 'cvTimetableType'", CardView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseTimetableTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.ivActionBack = null;
        target.rvChooseTimetableType = null;
        target.srlRefreshClasses = null;
        target.tvChooseBetweenTimetables = null;
        target.cvTimetableType = null;
        // After this, the fragment must not read these fields.
        target.llRoot = null;
    }
}
