/*
 * Shows signature items on top of AbstractSignaturesAdapter, which supplies the context, the full
 * allresources list, the shown resources list, getItem and getCurrentFilter. Each row is a
 * generated ParentSignaturesListItem bound with its item and the current filter mode. The filter
 * ignores the typed text and splits items by the current mode. Mode 0 keeps items that have a date
 * and mode 1 keeps items that have none.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.renvirix.data.entities.SignatureItem;
import com.renvirix.ui.views.ParentSignaturesListItem;
import com.renvirix.ui.views.ParentSignaturesListItem_;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AbstractSignaturesAdapter
 */

public class ParentSignaturesAdapter extends AbstractSignaturesAdapter<SignatureItem> {

    public ParentSignaturesAdapter(Context context, List<SignatureItem> signature) {
        super(context, signature);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ParentSignaturesListItem listItem;
        // instanceof also covers a null convertView, so only views of the right type are reused.
        if (convertView instanceof ParentSignaturesListItem) {
            listItem = (ParentSignaturesListItem) convertView;
        } else {
            listItem = ParentSignaturesListItem_.build(context);
        }
        // The mode is passed along so the row can render differently for dated and undated lists.
        listItem.bind(getItem(position), getCurrentFilter());
        return listItem;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                // Pre-sized to the full list, since at most every item can match.
                List<SignatureItem> values = new ArrayList<>(allresources.size());
                // A mode other than 0 or 1 matches no case, leaving values empty so an empty list
                // is published.
                switch (getCurrentFilter()) {
                    case 0:
                        for (SignatureItem item : allresources) {
                            if (item.getDate() != null) {
                                values.add(item);
                            }
                        }
                        break;
                    case 1:
                        for (SignatureItem item : allresources) {
                            if (item.getDate() == null) {
                                values.add(item);
                            }
                        }
                        break;
                }

                result.values = values;
                result.count = values.size();

                return result;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults.count > 0) {
                    // Replaces the shown list; allresources stays intact for the next mode switch.
                    resources = (ArrayList<SignatureItem>) filterResults.values;
                } else {
                    resources = new ArrayList<>();
                }
                notifyDataSetChanged();
            }
        };
    }
}
