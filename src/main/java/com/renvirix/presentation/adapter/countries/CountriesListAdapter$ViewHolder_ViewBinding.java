/*
 * Ties one country row's title view to its holder. The constructor looks the view up and stores it
 * in the holder. unbind clears that field and also drops the reference to the holder.
 */
package com.renvirix.presentation.adapter.countries;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

/**
 * Binds the ViewHolder's country title by resource id and releases it on unbind.
 */
public final class CountriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CountriesListAdapter.ViewHolder target;

    public CountriesListAdapter$ViewHolder_ViewBinding(CountriesListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source has no filter_title view or that view is not an
        // AppCompatCheckedTextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'tvTitle'", AppCompatCheckedTextView.class);
    }

    @Override
    public void unbind() {
        CountriesListAdapter.ViewHolder target = this.target;
        if (target == null) {
            // target is nulled by the first unbind, so a second call on the same binding fails
            // here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
    }
}
