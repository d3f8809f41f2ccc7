/*
 * Lists pupil checklists, each showing its name, a checked/total pupil count with a
 * caller-supplied postfix, and its author. Items come from the base list adapter. A tap on a row's
 * root layout is passed to OnItemClickListener through the project's setOnSingleClickListener
 * extension. The postfix is read at bind time, so it should be set before rows are bound.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.common.extension.ViewExtenstionsKt;
import com.renvirix.data.entities.PupilsLists;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;

/**
 * Extends BaseRecyclerViewListAdapter
 */

public class PupilsChecklistsAdapter extends BaseRecyclerViewListAdapter<PupilsLists, PupilsChecklistsAdapter.ChecklistViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(PupilsLists checklist);
    }

    private final OnItemClickListener listener;
    /**
     * Defaults to empty, which still leaves a trailing space: 3 of 10 checked shows "3/10 ". With
     * "pupils" it shows "3/10 pupils".
     */
    private String studentsCountPostfix = "";

    public PupilsChecklistsAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Doesn't notify the adapter, so rows already on screen keep the old postfix until they are
     * rebound.
     */
    public void setStudentsCountPostfix(String studentsCountPostfix) {
        this.studentsCountPostfix = studentsCountPostfix;
    }

    @Override
    public ChecklistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChecklistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_pupils_checklist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ChecklistViewHolder checklistViewHolder, int i) {
        // Null entries are not bound, which avoids calling getters on a null item.
        if (getItem(i) != null) {
            checklistViewHolder.onBindView(getItem(i));
        }
    }

    class ChecklistViewHolder extends BaseRecyclerViewHolder<PupilsLists> {

        private final TextView tvChecklistName;
        private final TextView tvPupilsCheckedCount;
        private final TextView tvAuthor;
        private final LinearLayout llRoot;

        ChecklistViewHolder(View itemView) {
            super(itemView);
            tvChecklistName = itemView.findViewById(R.id.tv_checklist_name);
            tvPupilsCheckedCount = itemView.findViewById(R.id.tv_pupils_checked_count);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            llRoot = itemView.findViewById(R.id.ll_root);
        }

        @Override
        public void onBindView(final PupilsLists item) {
            // Attached to the root layout rather than itemView and replaced on each bind, so a
            // recycled row reports its current checklist.
            ViewExtenstionsKt.setOnSingleClickListener(llRoot, v -> listener.onItemClicked(item));
            tvChecklistName.setText(item.getName());
            // Both counts are formatted with %s, so they print as their plain string form.
            tvPupilsCheckedCount.setText(String.format("%s/%s %s", item.getCheckedPupilsCount(),
                    item.getPupilsCount(), studentsCountPostfix));
            // The author's full name fills the by string resource.
            tvAuthor.setText(getContext().getString(R.string.by, item.getCreatorFullName()));
        }
    }
}
