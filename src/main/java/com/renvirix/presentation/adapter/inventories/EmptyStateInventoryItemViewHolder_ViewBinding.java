/*
 * Fills the empty-state holder's single vColorBar field from source by id and nulls it again on
 * unbind. If that view is missing from the layout, the constructor fails.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class EmptyStateInventoryItemViewHolder_ViewBinding implements Unbinder {
    private EmptyStateInventoryItemViewHolder target;

    @UiThread
    public EmptyStateInventoryItemViewHolder_ViewBinding(EmptyStateInventoryItemViewHolder target, View source) {
        this.target = target;

        target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
    }

    @Override
    public void unbind() {
        EmptyStateInventoryItemViewHolder target = this.target;
        // Clearing target first makes any later unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vColorBar = null;
    }
}
