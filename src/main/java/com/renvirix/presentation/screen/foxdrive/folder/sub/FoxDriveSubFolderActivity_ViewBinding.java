/*
 * Binds the sub-folder activity's views by filling eighteen view fields of the activity from its
 * layout, and routes taps on the sorting-order row to onSortingOrderClick. Each lookup throws if
 * its id is missing, or if the view is not of the type given. The row is both stored on the
 * activity and kept here. unbind clears the activity's fields but must still reach the row to drop
 * its listener. unbind may be called only once.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FoxDriveSubFolderActivity_ViewBinding implements Unbinder {
    private FoxDriveSubFolderActivity target;

    /**
     * Held apart from target.llSortingOrder so that unbind can still detach the listener after
     * that field is nulled.
     */
    private View llSortingOrderView;

    public FoxDriveSubFolderActivity_ViewBinding(FoxDriveSubFolderActivity target) {
        // Uses the window's decor view as the search root, and that view contains the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public FoxDriveSubFolderActivity_ViewBinding(final FoxDriveSubFolderActivity target,
            View source) {
        this.target = target;

        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.flBlock = Utils.findRequiredViewAsType(source, R.id.fl_block_layout, "field 'flBlock'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'tvHintMessage'", TextView.class);
        target.ivHintArrow = Utils.findRequiredViewAsType(source, R.id.iv_hint_arrow, "field 'ivHintArrow'", ImageView.class);
        target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", ImageView.class);
        target.tvFolderInfo = Utils.findRequiredViewAsType(source, R.id.tv_folder_info, "field 'tvFolderInfo'", TextView.class);
        target.tvSortingOrder = Utils.findRequiredViewAsType(source, R.id.tv_sorting_order_text, "field 'tvSortingOrder'", TextView.class);
        target.ivSortingOrder = Utils.findRequiredViewAsType(source, R.id.iv_sorting_order_icon, "field 'ivSortingOrder'", ImageView.class);
        target.ivAccess = Utils.findRequiredViewAsType(source, R.id.iv_access, "field 'ivAccess'", ImageView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_items, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.clHint = Utils.findRequiredViewAsType(source, R.id.cl_fox_drive_hint, "field 'clHint'", ConstraintLayout.class);

        View view;
        // One lookup serves both the field and the click handler, and the message names both, so
        // an error for a missing id points at either.
        view = Utils.findRequiredView(source, R.id.ll_sorting_order, "field 'llSortingOrder' and method 'onSortingOrderClick'");
        // castView throws if the view with this id is not a LinearLayout.
        target.llSortingOrder = Utils.castView(view, R.id.ll_sorting_order, "field 'llSortingOrder'", LinearLayout.class);
        llSortingOrderView = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread has run again
        // after a handled tap. This applies across all such listeners, so a fast double tap calls
        // onSortingOrderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortingOrderClick();
            }
        });

        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
        target.fabAddMenu = Utils.findRequiredViewAsType(source, R.id.fab_add_menu, "field 'fabAddMenu'", FloatingActionButton.class);
        // No type is given here, so any View is accepted for viewBlur.
        target.viewBlur = Utils.findRequiredView(source, R.id.view_blur, "field 'viewBlur'");
        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'mainToolbar'" ,ConstraintLayout .class);

    }

    @Override
    public void unbind() {
        FoxDriveSubFolderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as used, and a second unbind then throws at the check
        // above.
        this.target = null;

        target.clRoot = null;
        target.flBlock = null;
        target.toolbar = null;
        target.tvHintMessage = null;
        target.ivHintArrow = null;
        target.ivHintIcon = null;
        target.tvFolderInfo = null;
        target.tvSortingOrder = null;
        target.ivSortingOrder = null;
        target.ivAccess = null;
        target.srlRefresh = null;
        target.rvItems = null;
        target.clHint = null;
        target.llSortingOrder = null;
        target.fabAdd = null;
        target.fabAddMenu = null;
        target.viewBlur = null;
        target.mainToolbar = null;

        // Detaching the listener drops the row's reference to the anonymous listener, which holds
        // the activity.
        llSortingOrderView.setOnClickListener(null);
        llSortingOrderView = null;
    }
}
