/*
 * Row view for a filter list that shows one filter item's title and selected state in a checked
 * text view.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.renvirix.ui.adapters.FilterListViewAdapter;

public class FiltersListItem extends FrameLayout {

    AppCompatCheckedTextView filterTitle;

    public FiltersListItem(Context context) {
        super(context);
    }

    public FiltersListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiltersListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this row so an adapter can use it directly. filterTitle must already be assigned.
     * Each call overwrites both the text and the check state, so a reused row keeps nothing from
     * its previous item.
     */
    public View bind(FilterListViewAdapter.FilterItem item) {
        filterTitle.setText(item.title);
        filterTitle.setChecked(item.isSelected);
        return this;
    }
}
