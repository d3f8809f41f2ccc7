/*
 * Shows countries as checkable rows that display each country's native name, with the check mark
 * taken from the item's isSelected flag. Tapping a row passes its item to the callback given to
 * the constructor. The adapter never changes the selection itself, so the check mark only moves
 * when the callback's owner submits a new list. DIFF_CALLBACK matches rows by country id and then
 * compares whole items to decide which rows to rebind.
 */
package com.renvirix.presentation.adapter.countries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder
import com.renvirix.presentation.model.countries.CountryListItem

class CountriesListAdapter(private val callback: (CountryListItem) -> Unit) :
    BaseListAdapter<CountryListItem, CountriesListAdapter.ViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CountryListItem> = object :
            DiffUtil.ItemCallback<CountryListItem>() {
            // Identity is the country id, so the same country with a different selection flag is
            // treated as one row whose contents changed.
            override fun areItemsTheSame(oldItem: CountryListItem, newItem: CountryListItem) =
                oldItem.country.id == newItem.country.id

            // Uses equals on the whole item, so a toggled isSelected triggers a rebind only if
            // CountryListItem's equals takes that flag into account.
            override fun areContentsTheSame(oldItem: CountryListItem, newItem: CountryListItem) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_filter,
                viewGroup,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindView(getItem(position))
    }

    inner class ViewHolder(itemView: View) : BaseRecyclerViewHolder<CountryListItem>(itemView) {

        /**
         * Filled by ButterKnife; being lateinit, reading it before the view is bound throws.
         */
        @BindView(R.id.filter_title)
        lateinit var tvTitle: AppCompatCheckedTextView

        override fun onBindView(item: CountryListItem) {
            tvTitle.isChecked = item.isSelected
            tvTitle.text = item.country.nativeName
            // The listener is set again on every bind so that a recycled row reports the item it
            // shows now, not one it showed earlier.
            itemView.setOnClickListener {
                callback.invoke(item)
            }
        }
    }
}
