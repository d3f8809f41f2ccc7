/*
 * Shows countries as checkable rows and reports a tapped country to the listener given to the
 * constructor. A row is checked when its native name equals the selected country string.
 * setResources keeps the full list in originalResources and also hands it to the base adapter for
 * display. The filter searches that full list for entries whose native or plain name starts with
 * the typed text, ignoring case. It then passes the matches straight to the base adapter's
 * setResources, so the full list survives and clearing the query brings it back.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renvirix.R;
import com.renvirix.data.entities.Countries;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseRecyclerViewListAdapter
 */

public class CountriesFilterRecyclerViewAdapter extends
        BaseRecyclerViewListAdapter<Countries, CountriesFilterRecyclerViewAdapter.ViewHolder> implements Filterable {

    /**
     * Unfiltered source for every filter pass; starting empty means a filter run before
     * setResources yields an empty list rather than failing.
     */
    private List<Countries> originalResources = new ArrayList<>();
    private String selectedCountry;
    private OnCountryListener countryListener;

    public CountriesFilterRecyclerViewAdapter(String selectedCountry, OnCountryListener countryListener) {
        this.selectedCountry = selectedCountry;
        this.countryListener = countryListener;
    }

    @Override
    public void setResources(List<Countries> countries) {
        // Stored before delegating so later filter passes always search the whole list rather than
        // whatever subset is currently shown.
        originalResources = countries;
        super.setResources(countries);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.onBindView(getItem(position));
    }

    class ViewHolder extends BaseRecyclerViewHolder<Countries> {
        private AppCompatCheckedTextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.filter_title);
        }

        @Override
        public void onBindView(Countries item) {
            // The match is an exact, case-sensitive comparison on the native name, so a null or
            // differently cased selectedCountry leaves every row unchecked.
            tvTitle.setChecked(item.getNativeName().equals(selectedCountry));
            tvTitle.setText(item.getNativeName());

            // Set on every bind, so a recycled row reports the country it currently shows, not the
            // one it was created for.
            itemView.setOnClickListener(v -> countryListener.onCountryClick(item));
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query restores the complete list instead of matching nothing.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = originalResources;
                    filterResults.count = originalResources.size();
                } else {
                    ArrayList<Countries> filterList = new ArrayList<>();
                    // Only the query is trimmed; with " Fr" the pattern becomes "fr", which
                    // matches a name like "France" through either name field.
                    String filterPattern = charSequence.toString().toLowerCase().trim();
                    for (Countries countries : originalResources) {
                        if (countries.getNativeName().toLowerCase().startsWith(filterPattern) ||
                                countries.getName().toLowerCase().startsWith(filterPattern)) {
                            filterList.add(countries);
                        }
                    }
                    filterResults.values = filterList;
                    filterResults.count = filterList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Calls the base implementation directly; going through this class's setResources
                // would overwrite originalResources with the filtered subset and make later, wider
                // queries miss items.
                CountriesFilterRecyclerViewAdapter.super.setResources(
                        (List<Countries>) filterResults.values);
            }
        };
    }

    public interface OnCountryListener {
        void onCountryClick(Countries country);
    }
}
