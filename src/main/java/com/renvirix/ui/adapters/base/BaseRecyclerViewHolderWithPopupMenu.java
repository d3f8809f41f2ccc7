/*
 * Adds a list popup menu to a recycler row holder. The popup is built and anchored once in the
 * constructor and filled with getPopupOptions on every bind. It closes when an option is clicked,
 * and subclasses open it with showPopup.
 */
package com.renvirix.ui.adapters.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.renvirix.R;

import java.util.List;

public abstract class BaseRecyclerViewHolderWithPopupMenu<T> extends BaseRecyclerViewHolder<T> implements AdapterView.OnItemClickListener {

    private ListPopupWindow popup;

    public BaseRecyclerViewHolderWithPopupMenu(View itemView) {
        super(itemView);

        initPopupMenu();
    }

    private void initPopupMenu() {
        popup = new ListPopupWindow(getContext());
        // getAnchorView runs from the constructor, before a subclass's own fields are assigned, so
        // an override must not depend on them.
        popup.setAnchorView(getAnchorView());
        popup.setWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.popup_menu_width));
        popup.setHorizontalOffset(getContext().getResources().getDimensionPixelOffset(R.dimen.double_padding));
    }

    @Override
    public void onBindView(T data) {
        // Options are reread on each bind because a reused holder may show different data.
        popup.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_spinner, getPopupOptions()));
        popup.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subclasses that act on the chosen option call this to keep the popup closing after a
        // click.
        dismissPopup();
    }

    protected void showPopup() {
        popup.show();
    }

    protected void dismissPopup() {
        popup.dismiss();
    }

    protected abstract List<String> getPopupOptions();

    protected View getAnchorView() {
        return itemView;
    }

}
