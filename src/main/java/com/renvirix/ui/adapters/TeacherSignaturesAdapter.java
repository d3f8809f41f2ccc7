/*
 * Shows signatures in a list and narrows them through a flag-based filter. getView reuses a
 * recycled TeacherSignaturesListItem or builds one, then binds the item at that position. The
 * Filter ignores its text constraint: getCurrentFilter decides whether
 * SignaturesInfo.getSignatures runs over the full list with true or false. publishResults then
 * swaps the shown list and refreshes.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvirix.data.entities.Signature;
import com.renvirix.data.entities.SignaturesInfo;
import com.renvirix.ui.views.TeacherSignaturesListItem;
import com.renvirix.ui.views.TeacherSignaturesListItem_;

import java.util.ArrayList;
import java.util.List;

public class TeacherSignaturesAdapter extends AbstractSignaturesAdapter<Signature> {

    public TeacherSignaturesAdapter(@NonNull final Context context, @NonNull final List<Signature> resources) {
        super(context, resources);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A convertView of any other type is not reused, so a new item view is built.
        final TeacherSignaturesListItem view = convertView instanceof TeacherSignaturesListItem ?
                (TeacherSignaturesListItem) convertView : TeacherSignaturesListItem_.build(context);
        view.bind(getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Only 0 and 1 are handled; any other value leaves results with count 0, which
                // publishResults turns into an empty list.
                switch (getCurrentFilter()) {
                    case 0: {
                        List<Signature> filteredList = SignaturesInfo.getSignatures(allresources, true);
                        results.values = filteredList;
                        results.count = filteredList.size();
                        break;
                    }

                    case 1: {
                        List<Signature> filteredList = SignaturesInfo.getSignatures(allresources, false);
                        results.values = filteredList;
                        results.count = filteredList.size();
                        break;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering. A count of 0 shows an empty list
                // instead of keeping the previous one.
                if (results.count > 0) {
                    //noinspection unchecked
                    resources = (ArrayList<Signature>) results.values;
                } else {
                    resources = new ArrayList<>();
                }
                notifyDataSetChanged();
            }
        };
    }
}
