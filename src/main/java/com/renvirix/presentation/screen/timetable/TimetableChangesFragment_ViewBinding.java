/*
 * Stores a TimetableChangesFragment's close icon, progress frame and changes list from the given
 * root view, and nulls the three fields on unbind. There are no listeners, so unbind only guards
 * against running twice and clears the fields.
 */
package com.renvirix.presentation.screen.timetable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class TimetableChangesFragment_ViewBinding implements Unbinder {
    private TimetableChangesFragment target;

    public TimetableChangesFragment_ViewBinding(TimetableChangesFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an ImageView.
        target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close, "field 'ivActionClose'", ImageView.class);
        target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.fl_progress_bar, "field 'flProgressBar'", FrameLayout.class);
        target.rvTimetableChanges = Utils.findRequiredViewAsType(source, R.id.rv_timetable_changes, "field 'rvTimetableChanges'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TimetableChangesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.ivActionClose = null;
        target.flProgressBar = null;
        // After unbind, the fragment must not read these three fields.
        target.rvTimetableChanges = null;
    }
}
