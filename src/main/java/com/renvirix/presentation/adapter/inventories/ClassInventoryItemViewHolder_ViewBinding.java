/*
 * Looks up the class inventory row's views in source by id with ButterKnife and stores them in the
 * holder's fields, then clears them again in unbind. The constructor is marked to run on the UI
 * thread, before the holder touches its views. unbind may be called only once per binding, since
 * the target reference is dropped on the first call.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ClassInventoryItemViewHolder_ViewBinding implements Unbinder {
    private ClassInventoryItemViewHolder target;

    @UiThread
    public ClassInventoryItemViewHolder_ViewBinding(ClassInventoryItemViewHolder target, View source) {
        this.target = target;

        // vColorBar is kept as a plain View, while the other views are checked and cast to the
        // declared class. A missing id or a wrong type fails with the quoted field name in the
        // message.
        target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
        target.ivHasUnreadMessages = Utils.findRequiredViewAsType(source, R.id.iv_has_unread_messages, "field 'ivHasUnreadMessages'", ImageView.class);
        target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'vgRoot'", ViewGroup.class);
        target.ivArchive = Utils.findRequiredViewAsType(source, R.id.iv_archive, "field 'ivArchive'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClassInventoryItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the holder no longer references the row's views after unbind.
        target.vColorBar = null;
        target.ivPicture = null;
        target.tvName = null;
        target.tvPlan = null;
        target.ivHasUnreadMessages = null;
        target.vgRoot = null;
        target.ivArchive = null;
    }
}
