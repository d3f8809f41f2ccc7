/*
 * Fills a RelationshipFragment's toolbar, relationship group, text views, two custom spinners and
 * continue button from the root view it is given. Only the continue button gets a listener, which
 * calls onContinueClicked. The button view is also kept privately so unbind can remove the
 * listener after nulling all eight fragment fields.
 */
package com.renvirix.presentation.screen.registration.steps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomSpinner;

public final class RelationshipFragment_ViewBinding implements Unbinder {
    private RelationshipFragment target;

    private View btnContinueView;

    /**
     * The caller supplies source, which must contain every id looked up below or the constructor
     * throws.
     */
    public RelationshipFragment_ViewBinding(final RelationshipFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Accepts any ViewGroup subclass, because the check is against ViewGroup itself.
        target.vgRelationship = Utils.findRequiredViewAsType(source, R.id.vg_relationship, "field 'vgRelationship'", ViewGroup.class);
        target.tvPupilName = Utils.findRequiredViewAsType(source, R.id.tv_pupil_name, "field 'tvPupilName'", TextView.class);
        target.tvRelationshipText = Utils.findRequiredViewAsType(source, R.id.relationship_text, "field 'tvRelationshipText'", TextView.class);
        target.tvConfirmationText = Utils.findRequiredViewAsType(source, R.id.confirmation_text, "field 'tvConfirmationText'", TextView.class);
        // Both spinners must be CustomSpinner instances; a plain spinner under the same id fails
        // the type check.
        target.csRelationship = Utils.findRequiredViewAsType(source, R.id.relationship_select, "field 'csRelationship'", CustomSpinner.class);
        target.csConfirmation = Utils.findRequiredViewAsType(source, R.id.confirmation_select, "field 'csConfirmation'", CustomSpinner.class);
        // One lookup feeds both the btnContinue field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
        // castView throws if the view is not a Button before any listener is set.
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RelationshipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw rather than clear fields again.
        this.target = null;

        target.toolbar = null;
        target.vgRelationship = null;
        target.tvPupilName = null;
        target.tvRelationshipText = null;
        target.tvConfirmationText = null;
        target.csRelationship = null;
        target.csConfirmation = null;
        target.btnContinue = null;

        // The field was already cleared above, so the listener is removed through the private
        // copy.
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
