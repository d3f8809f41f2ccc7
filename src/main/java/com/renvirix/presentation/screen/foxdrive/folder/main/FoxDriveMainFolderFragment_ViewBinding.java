/*
 * Wires taps on the fragment's sorting-order row to onSortingOrderClick and removes that wiring on
 * unbind. The row is kept in a field only so that unbind can detach its listener.
 */
package com.renvirix.presentation.screen.foxdrive.folder.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FoxDriveMainFolderFragment_ViewBinding implements Unbinder {
    private FoxDriveMainFolderFragment target;

    private View llSortingOrderView;

    public FoxDriveMainFolderFragment_ViewBinding(final FoxDriveMainFolderFragment target,
            View source) {
        this.target = target;

        View view;
        // This lookup throws if the layout lacks this id, and the quoted text names the method in
        // that error message.
        view = Utils.findRequiredView(source, R.id.ll_sorting_order, "method 'onSortingOrderClick'");
        llSortingOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortingOrderClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        llSortingOrderView.setOnClickListener(null);
        llSortingOrderView = null;
    }
}
