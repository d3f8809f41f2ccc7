/*
 * Binds the school header of the inventory list through ButterKnife fields. Each bind sets the
 * colour bar, name and add icon, and passes taps on the add icon and the three buttons to the
 * listener.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.google.android.material.button.MaterialButton
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.model.inventory.InventoryItem

/**
 * School header row: name and colour bar, the add-class icon for schools that allow it, and the
 * administration, news and timetable buttons.
 */
class SchoolInventoryItemViewHolder(
    itemView: View,
    listener: InventoryItemsAdapter.OnItemClickListener
) : BaseInventoryItemViewHolder<InventoryItem.School>(itemView, listener) {

    @BindView(R.id.btn_admin) lateinit var btnAdmin: MaterialButton
    @BindView(R.id.iv_add) lateinit var ivAdd: ImageView
    @BindView(R.id.btn_news) lateinit var btnNews: MaterialButton
    @BindView(R.id.btn_timetable) lateinit var btnTimetable: MaterialButton
    @BindView(R.id.tv_school_name) lateinit var tvSchoolName: TextView
    @BindView(R.id.view_color_bar) lateinit var vColorBar: View

    override fun onBindView(item: InventoryItem.School) {
        try {
            // parseColor rejects a code such as "3F51B5" without the hash; the bar is then left
            // transparent.
            vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
        } catch (ex: Exception) {
            vColorBar.setBackgroundColor(Color.TRANSPARENT)
        }
        tvSchoolName.text = item.name
        // GONE also frees the icon's space when the school can't create a class.
        ivAdd.visibility = if (item.canCreateClass) View.VISIBLE else View.GONE
        // The listener is attached even while the icon is GONE; the view can't be tapped then.
        ivAdd.setOnSingleClickListener { listener.onAddClicked(item) }
        btnAdmin.setOnSingleClickListener { listener.onAdminClicked(item) }
        // The news button passes only the school id and the isFoxAdmin flag rather than the whole
        // item.
        btnNews.setOnSingleClickListener { listener.onSchoolInfoClicked(item.schoolId, item.isFoxAdmin) }
        btnTimetable.setOnSingleClickListener { listener.onCalendarClicked(item) }
    }
}
