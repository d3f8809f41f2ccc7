/*
 * Binds SearchDiscussionsActivity to its views. The refresh layout, result list, search view and
 * clear button go into the activity's fields, and taps on the back button call onBackClicked. The
 * one-argument constructor uses the window's decor view as the search root. unbind nulls the
 * fields, detaches the back listener and may run only once.
 */
package com.renvirix.presentation.screen.discussions.search;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class SearchDiscussionsActivity_ViewBinding implements Unbinder {
  private SearchDiscussionsActivity target;

  private View view7f090230;

  public SearchDiscussionsActivity_ViewBinding(SearchDiscussionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDiscussionsActivity_ViewBinding(final SearchDiscussionsActivity target, View source) {
    this.target = target;

    View view;
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_search_result, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CustomSearchView.class);
    // ibClear only receives a field here and gets no listener, so any click handling for it has to
    // be set up by the activity itself.
    target.ibClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'ibClear'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    // Stored solely so that unbind can remove this listener from the back button.
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDiscussionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.rvSearchResult = null;
    target.csvSearch = null;
    target.ibClear = null;

    view7f090230.setOnClickListener(null);
    view7f090230 = null;
  }
}
