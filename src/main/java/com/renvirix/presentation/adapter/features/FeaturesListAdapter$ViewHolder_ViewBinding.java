/*
 * Looks up each view of a feature row inside the given root view and stores it in the matching
 * field of the holder, then drops those references again on unbind. The constructor fills all
 * seven fields at once, and unbind clears the same seven.
 */
package com.renvirix.presentation.adapter.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FeaturesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FeaturesListAdapter.ViewHolder target;

    /**
     * Each lookup throws an exception naming the field when the id is missing under source or the
     * view has another type, so the row layout must contain all seven ids with these view classes.
     */
    public FeaturesListAdapter$ViewHolder_ViewBinding(FeaturesListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivAvailableInBasic = Utils.findRequiredViewAsType(source, R.id.iv_available_in_basic, "field 'ivAvailableInBasic'", ImageView.class);
        target.ivAvailableInPlus = Utils.findRequiredViewAsType(source, R.id.iv_available_in_plus, "field 'ivAvailableInPlus'", ImageView.class);
        target.tvAvailableInPlus = Utils.findRequiredViewAsType(source, R.id.tv_available_in_plus, "field 'tvAvailableInPlus'", TextView.class);
        target.ivAvailableInMax = Utils.findRequiredViewAsType(source, R.id.iv_available_in_max, "field 'ivAvailableInMax'", ImageView.class);
        target.tvAvailableInMax = Utils.findRequiredViewAsType(source, R.id.tv_available_in_max, "field 'tvAvailableInMax'", TextView.class);
    }

    @Override
    public void unbind() {
        FeaturesListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call fail with the exception above rather
        // than silently nulling fields again.
        this.target = null;

        // Nulling the fields lets the holder stop referencing the row's views once it is unbound.
        target.tvTitle = null;
        target.ivIcon = null;
        target.ivAvailableInBasic = null;
        target.ivAvailableInPlus = null;
        target.tvAvailableInPlus = null;
        target.ivAvailableInMax = null;
        target.tvAvailableInMax = null;
    }
}
