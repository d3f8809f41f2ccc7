/*
 * Fills the link activity's root and progress FrameLayout fields from its layout and nulls them on
 * unbind. Both ids must exist, or the lookup throws.
 */
package com.renvirix.presentation.screen.foxdrive.link;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class LinkFoxDriveActivity_ViewBinding implements Unbinder {
    private LinkFoxDriveActivity target;

    public LinkFoxDriveActivity_ViewBinding(LinkFoxDriveActivity target) {
        // Searches from the window's decor view, which contains the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public LinkFoxDriveActivity_ViewBinding(LinkFoxDriveActivity target, View source) {
        this.target = target;

        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LinkFoxDriveActivity target = this.target;
        // Only one unbind is allowed, and the local copy lets the field be cleared before the view
        // fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRoot = null;
        target.flProgress = null;
    }
}
