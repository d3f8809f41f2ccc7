/*
 * Lists saved message templates, each showing its topic and a "saved on" creation date. Items come
 * from the base list adapter through getItem. Tapping a row calls onTemplateClick, and tapping its
 * delete icon calls onTemplateRemove. Removal is left to the listener; this adapter does not
 * change its own list.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;
import com.renvirix.utils.DateTimeUtils;

/**
 * Extends BaseRecyclerViewListAdapter
 */

public class MessageTemplatesListAdapter extends BaseRecyclerViewListAdapter<MessageTemplates,
        MessageTemplatesListAdapter.ViewHolder> {

    /**
     * Callback pair for the two tap targets each row exposes: the whole row and the delete icon.
     */
    public interface MessageTemplatesListener {

        void onTemplateClick(MessageTemplates messageTemplate);
        void onTemplateRemove(MessageTemplates messageTemplate);
    }

    /**
     * Required for every row, since both click handlers call it without a null check.
     */
    private final MessageTemplatesListener listener;

    public MessageTemplatesListAdapter(MessageTemplatesListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_message_template, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.onBindView(getItem(position));
    }

    class ViewHolder extends BaseRecyclerViewHolder<MessageTemplates> {

        /**
         * No leading zeros: the 5th of March shows as "5.3." followed by the four-digit year.
         */
        private static final String DATE_FORMAT = "d.M.yyyy";

        private final TextView tvTitle;
        private final TextView tvDate;
        private final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }

        @Override
        public void onBindView(final MessageTemplates messageTemplate) {
            tvTitle.setText(messageTemplate.getTopic());
            // The formatted date is inserted into the saved_on string resource as its single
            // argument.
            tvDate.setText(itemView.getContext().getString(R.string.saved_on,
                    DateTimeUtils.getFormattedDate(messageTemplate.getCreatedAt(), DATE_FORMAT)));
            // Both listeners are set again on each bind, so a recycled row acts on the template it
            // now shows.
            itemView.setOnClickListener(view -> listener.onTemplateClick(messageTemplate));
            ivDelete.setOnClickListener(view -> listener.onTemplateRemove(messageTemplate));
        }
    }
}
