/*
 * Looks up four required views in the participants activity's layout, stores them in the
 * activity's fields, and nulls those fields on unbind. The one-argument constructor searches the
 * activity's whole window. The two-argument one searches any given view, so all four ids must
 * exist beneath it or a lookup throws.
 */
package com.renvirix.presentation.screen.foxdrive.folder.participants;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FoxDriveFolderParticipantsActivity_ViewBinding implements Unbinder {
    private FoxDriveFolderParticipantsActivity target;

    public FoxDriveFolderParticipantsActivity_ViewBinding(
            FoxDriveFolderParticipantsActivity target) {
        // The decor view is the root of the window, so every view set through setContentView lies
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public FoxDriveFolderParticipantsActivity_ViewBinding(FoxDriveFolderParticipantsActivity target,
            View source) {
        this.target = target;

        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'rvParticipants'", RecyclerView.class);
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", MaterialToolbar.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second call then finds null and
        // throws.
        FoxDriveFolderParticipantsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clRoot = null;
        target.rvParticipants = null;
        target.flProgress = null;
        target.toolbar = null;
    }
}
