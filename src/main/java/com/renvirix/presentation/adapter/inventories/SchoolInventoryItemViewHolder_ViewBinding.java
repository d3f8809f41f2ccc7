/*
 * Binds the school inventory row. The constructor looks up three MaterialButton fields, an add
 * ImageView, the school name TextView and the plain color-bar View in source, and unbind sets them
 * to null. The binding holds its target only between those two calls, so unbind must follow
 * construction exactly once.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class SchoolInventoryItemViewHolder_ViewBinding implements Unbinder {
    private SchoolInventoryItemViewHolder target;

    @UiThread
    public SchoolInventoryItemViewHolder_ViewBinding(SchoolInventoryItemViewHolder target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails fast if the id is absent or the view is not of
        // the named class, naming the field in the error.
        target.btnAdmin = Utils.findRequiredViewAsType(source, R.id.btn_admin, "field 'btnAdmin'", MaterialButton.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.btnNews = Utils.findRequiredViewAsType(source, R.id.btn_news, "field 'btnNews'", MaterialButton.class);
        target.btnTimetable = Utils.findRequiredViewAsType(source, R.id.btn_timetable, "field 'btnTimetable'", MaterialButton.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
    }

    @Override
    public void unbind() {
        SchoolInventoryItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before clearing fields means a repeated unbind throws instead of
        // clearing again.
        this.target = null;

        target.btnAdmin = null;
        target.ivAdd = null;
        target.btnNews = null;
        target.btnTimetable = null;
        target.tvSchoolName = null;
        target.vColorBar = null;
    }
}
