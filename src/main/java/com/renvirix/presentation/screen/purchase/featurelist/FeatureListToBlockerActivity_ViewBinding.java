/*
 * Connects the activity's next button to its onNextClicked handler and later detaches it. The
 * constructor finds the button, keeps it in a private field so unbind can still reach it, and
 * installs a debouncing click listener. unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.renvirix.presentation.screen.purchase.featurelist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FeatureListToBlockerActivity_ViewBinding implements Unbinder {
    private FeatureListToBlockerActivity target;

    private View btnNextView;

    public FeatureListToBlockerActivity_ViewBinding(FeatureListToBlockerActivity target) {
        // Uses the window's decor view as the search root, so the button must already be in the
        // activity's content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FeatureListToBlockerActivity_ViewBinding(final FeatureListToBlockerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description string names the handler that needed the
        // view.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
        btnNextView = view;
        // The debouncing listener from the library ignores a click that arrives while an earlier
        // debounced click is still pending, so onNextClicked is not run twice by a quick double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeatureListToBlockerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw instead of running twice.
        this.target = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
