/*
 * Base list adapter that keeps a shown list and a full list of items, plus a selected filter value
 * with two named constants, for subclasses that supply the views and the filter.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filterable;

import java.util.List;

public abstract class AbstractSignaturesAdapter<T> extends BaseAdapter implements Filterable {

    public static final int FILTER_SIGNED = 0;
    public static final int FILTER_NOT_SIGNED = 1;

    protected List<T> resources;
    protected final List<T> allresources;
    protected final Context context;

    private int currentFilter;

    public AbstractSignaturesAdapter(final Context context, final List<T> resources) {
        this.context = context;
        // resources may later be replaced while allresources keeps the list passed here; until
        // that happens, both refer to the same object.
        this.resources = resources;
        this.allresources = resources;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public T getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the shown list changes.
        return position;
    }

    public void setCurrentFilter(final int filter) {
        this.currentFilter = filter;
    }

    public int getCurrentFilter() {
        return currentFilter;
    }

}
