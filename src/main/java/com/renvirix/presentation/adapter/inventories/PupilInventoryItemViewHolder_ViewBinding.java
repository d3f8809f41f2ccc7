/*
 * Wires the pupil inventory row: the constructor resolves five views from source by id into the
 * holder's fields, and unbind nulls those same five fields. Each lookup is required, so a layout
 * lacking one of these ids fails at construction rather than later on use.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class PupilInventoryItemViewHolder_ViewBinding implements Unbinder {
    private PupilInventoryItemViewHolder target;

    @UiThread
    public PupilInventoryItemViewHolder_ViewBinding(PupilInventoryItemViewHolder target, View source) {
        this.target = target;

        target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        // The holder field here is name, not tvName, although it reads the tv_name id.
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.ivHasUnreadMessages = Utils.findRequiredViewAsType(source, R.id.iv_has_unread_messages, "field 'ivHasUnreadMessages'", ImageView.class);
        target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'vgRoot'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PupilInventoryItemViewHolder target = this.target;
        // unbind succeeds only once; a second call sees a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vColorBar = null;
        target.ivPicture = null;
        target.name = null;
        target.ivHasUnreadMessages = null;
        target.vgRoot = null;
    }
}
