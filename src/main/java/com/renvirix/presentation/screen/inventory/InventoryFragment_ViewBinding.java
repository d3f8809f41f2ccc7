/*
 * Looks up nine views of an InventoryFragment's layout by id and assigns them to the fragment's
 * fields, then sets those fields back to null on unbind. No listeners are attached here, so
 * binding only connects references. The constructor needs an inflated view tree that contains
 * every id. unbind may run only once, because a second call throws.
 */
package com.renvirix.presentation.screen.inventory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class InventoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to reject a second call.
     */
    private InventoryFragment target;

    public InventoryFragment_ViewBinding(InventoryFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view has
        // another type. A layout change therefore breaks binding at once rather than later.
        target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.empty_holder, "field 'emptyHolder'", ViewGroup.class);
        target.rvInventoryList = Utils.findRequiredViewAsType(source, R.id.rv_inventory_list, "field 'rvInventoryList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.btnProfile = Utils.findRequiredViewAsType(source, R.id.btn_profile, "field 'btnProfile'", MaterialButton.class);
        target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'btnHelp'", MaterialButton.class);
        // The field btnRating is bound to the btn_feedback id, so renaming either the field or the
        // id means this line must change too.
        target.btnRating = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'btnRating'", MaterialButton.class);
        target.btnAddCode = Utils.findRequiredViewAsType(source, R.id.btn_add_code, "field 'btnAddCode'", MaterialButton.class);
        target.ivReload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'ivReload'", ImageView.class);
        target.appBarAddCode = Utils.findRequiredViewAsType(source, R.id.app_bar_add_code, "field 'appBarAddCode'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        InventoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, and code that runs after unbind must not
        // use them.
        target.emptyHolder = null;
        target.rvInventoryList = null;
        target.swipeRefreshLayout = null;
        target.btnProfile = null;
        target.btnHelp = null;
        target.btnRating = null;
        target.btnAddCode = null;
        target.ivReload = null;
        target.appBarAddCode = null;
    }
}
