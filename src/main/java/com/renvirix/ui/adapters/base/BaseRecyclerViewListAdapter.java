/*
 * Keeps the items of a RecyclerView adapter in one owned list and pairs every change with the
 * matching notify call, so the view updates just that change.
 */
package com.renvirix.ui.adapters.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> resources = new ArrayList<>();

    @Override
    public int getItemCount() {
        return resources.size();
    }

    public boolean isEmpty() {
        return resources.isEmpty();
    }

    public T getItem(int position) {
        return resources.get(position);
    }

    public void addItem(T item) {
        resources.add(item);
        notifyItemInserted(resources.size() - 1);
    }

    public void addItem(int position, T item) {
        resources.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(T item) {
        // The index is taken before removal, and remove drops the first equal element, the same
        // one indexOf found.
        int position = resources.indexOf(item);
        resources.remove(item);
        notifyItemRemoved(position);
    }

    public void removeItem(int position) {
        resources.remove(position);
        notifyItemRemoved(position);
    }

    public void setResources(@NonNull List<T> items) {
        resources.clear();
        resources.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; edits made through it skip the notify calls.
     */
    public List<T> getResources() {
        return resources;
    }

}
