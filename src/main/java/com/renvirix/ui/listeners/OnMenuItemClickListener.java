/*
 * Callbacks for clicks on school info by id, and on an inventory item or its calendar.
 */
package com.renvirix.ui.listeners;

import com.renvirix.data.entities.BaseInventoryItem;

public interface OnMenuItemClickListener {
    void onSchoolInfoClicked(String schoolId);
    void onItemClicked(BaseInventoryItem schoolObject);
    void onCalendarClicked(BaseInventoryItem schoolObject);
}
