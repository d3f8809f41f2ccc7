/*
 * Shows instant messages in a RecyclerView with a single view type. Each row is a generated
 * InstantMessageListItem built from the stored context. Binding hands that view the message at its
 * position.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.data.entities.InstantMessages;
import com.renvirix.ui.views.InstantMessageListItem;
import com.renvirix.ui.views.InstantMessageListItem_;

import java.util.List;

/**
 * Extends RecyclerView.Adapter
 * Binds each InstantMessageListItem view to the proper object from the list.
 */

public class InstantMessageListAdapter extends RecyclerView.Adapter<InstantMessageListAdapter.ClassViewHolder> {

    private Context context;
    private List<InstantMessages> instantMessagesList;


    public InstantMessageListAdapter(Context context, List<InstantMessages> instantMessagesList) {
        this.context = context;
        this.instantMessagesList = instantMessagesList;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Built from the context passed to the constructor rather than from the parent; the view
        // itself serves as the holder's root.
        return new ClassViewHolder(InstantMessageListItem_.build(context));
    }

    @Override
    public void onBindViewHolder(ClassViewHolder viewHolder, int position) {
        // Rebinding the recycled item view replaces its previous message's content.
        viewHolder.instantMessageListItem.bind(instantMessagesList.get(position));
    }

    @Override
    public int getItemCount() {
        return instantMessagesList.size();
    }

    public static class ClassViewHolder extends RecyclerView.ViewHolder {
        InstantMessageListItem instantMessageListItem;

        ClassViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only ever passes InstantMessageListItem
            // views.
            instantMessageListItem = (InstantMessageListItem) view;
        }
    }
}
