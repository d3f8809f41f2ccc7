package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.ParticipantItem;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;

/**
 * Extends BaseRecyclerViewListAdapter
 */

public class ParticipantsAdapter extends BaseRecyclerViewListAdapter<ParticipantItem, BaseRecyclerViewHolder<ParticipantItem>> {

    /**
     * View-type ids local to this adapter, mapped from ParticipantItem types in getItemViewType.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;

    @Override
    public BaseRecyclerViewHolder<ParticipantItem> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(
                        R.layout.item_discussion_participant_not_connected, viewGroup, false));
            case TYPE_NORMAL:
                return new ViewHolder(inflater.inflate(R.layout.item_discussion_participant, viewGroup, false));
            default:
                // Any view type other than the two ids fails here. This includes super's default
                // when an item type is neither HEADER nor NORMAL and that default is not 0 or 1.
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<ParticipantItem> viewHolder, int i) {
        viewHolder.onBindView(getItem(i));
    }

    @Override
    public int getItemViewType(int position) {
        // Each item type picks its layout. Other types fall back to the superclass value.
        switch (getItem(position).getType()) {
            case HEADER:
                return TYPE_HEADER;
            case NORMAL:
                return TYPE_NORMAL;
            default:
                return super.getItemViewType(position);
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder<ParticipantItem> {

        private TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }

        @Override
        public void onBindView(ParticipantItem participantItem) {
            tvText.setText(participantItem.getText());
        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder<ParticipantItem> {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(ParticipantItem participantItem) {
            ((TextView) itemView.findViewById(R.id.tv_text)).setText(participantItem.getText());
        }
    }
}
