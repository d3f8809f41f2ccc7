/*
 * Looks up the registration activity's progress and root FrameLayouts and stores them in its
 * fields, then nulls those fields on unbind. No listeners are attached here, so unbind only checks
 * that it has not run before and clears the two fields.
 */
package com.renvirix.presentation.screen.registration;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class RegistrationActivity_ViewBinding implements Unbinder {
    private RegistrationActivity target;

    public RegistrationActivity_ViewBinding(RegistrationActivity target) {
        // The decor view is the search root, so both layouts must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
        this.target = target;

        // Throws with a message naming 'field flProgress' if the id is absent or the view is not a
        // FrameLayout.
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RegistrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity must not touch flProgress or flRoot.
        target.flProgress = null;
        target.flRoot = null;
    }
}
