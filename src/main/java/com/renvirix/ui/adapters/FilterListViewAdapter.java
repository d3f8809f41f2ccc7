/*
 * Shows filter choices as title/selection items in a list, building each row with a generated
 * FiltersListItem view. Rows and counts come from the filters field rather than ArrayAdapter's own
 * storage. filters is the list currently shown and allFilters is the full list. The filter narrows
 * allFilters by case-insensitive substring and swaps the result into filters. checkItem marks
 * exactly one shown item as selected and redraws.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.renvirix.ui.views.FiltersListItem;
import com.renvirix.ui.views.FiltersListItem_;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ArrayAdapter
 */

public class FilterListViewAdapter extends ArrayAdapter<FilterListViewAdapter.FilterItem> implements Filterable {
    private Context context;
    private List<FilterItem> filters;
    private List<FilterItem> allFilters;
    private int selectedPosition;

    public static class FilterItem {
        public String title;
        public boolean isSelected;

        public FilterItem(String _title, boolean _isSelected) {
            title = _title;
            isSelected = _isSelected;
        }
    }

    public FilterListViewAdapter(Context context, List<FilterItem> filters, int selectedPos) {
        // No list or row layout is handed to ArrayAdapter because getCount and getView are
        // overridden to use this class's own list and views.
        super(context, 0);
        this.context = context;
        this.filters = filters;
        // Both fields start as the same list, and a filtered list reuses the same item objects, so
        // a selection made while filtered is also seen in allFilters.
        this.allFilters = filters;
        this.selectedPosition = selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FiltersListItem view;
        // A recycled view is reused and rebound; it is assumed to be a FiltersListItem built by
        // this adapter.
        if (convertView == null) {
            view = FiltersListItem_.build(context);
        } else {
            view = (FiltersListItem) convertView;
        }
        return view.bind(filters.get(position));
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    /**
     * Position refers to the currently shown list, and only those items are reset. If A is
     * selected and the query "b" shows only B, checkItem(0) selects B while A keeps its flag.
     */
    public void checkItem(int position) {
        for (int i = 0; i < getCount(); i++) {
            filters.get(i).isSelected = (i == position);
        }
        notifyDataSetChanged();
    }

    public FilterItem getFilterItem(int position) {
        return filters.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = allFilters;
                    filterResults.count = allFilters.size();
                } else {
                    ArrayList<FilterItem> filterList = new ArrayList<>();
                    for (FilterItem filterItem : allFilters) {
                        // Substring match on the untrimmed query, so "art" matches a title like
                        // "Smart" and a trailing space changes the result.
                        if (filterItem.title.toLowerCase().contains(
                                charSequence.toString().toLowerCase())) {
                            filterList.add(filterItem);
                        }
                    }
                    filterResults.values = filterList;
                    filterResults.count = filterList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Zero matches install a fresh empty list, so getCount returns 0 and nothing is
                // drawn.
                if (filterResults.count > 0) {
                    filters = (ArrayList<FilterItem>) filterResults.values;
                } else {
                    filters = new ArrayList<>();
                }
                notifyDataSetChanged();
            }
        };
    }
}
