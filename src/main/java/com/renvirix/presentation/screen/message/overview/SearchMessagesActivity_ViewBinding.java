/*
 * Binds the views of the message search screen to fields on a SearchMessagesActivity and clears
 * them again when asked. The constructor looks up each view by resource id under one root view and
 * stores it in the activity's field. unbind() reverses this by nulling the same fields. The order
 * of use is: construct once after the layout is set, then unbind once.
 */
package com.renvirix.presentation.screen.message.overview;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class SearchMessagesActivity_ViewBinding implements Unbinder {
  private SearchMessagesActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below will fail.
   */
  public SearchMessagesActivity_ViewBinding(SearchMessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchMessagesActivity_ViewBinding(SearchMessagesActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing under source or the view has a
    // different class; the quoted text names the field in that error.
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CustomSearchView.class);
    target.ibClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'ibClear'", ImageButton.class);
    target.tlSearchResultTabs = Utils.findRequiredViewAsType(source, R.id.tl_search_result_tabs, "field 'tlSearchResultTabs'", TabLayout.class);
    target.clFilter = Utils.findRequiredViewAsType(source, R.id.cl_filter, "field 'clFilter'", ConstraintLayout.class);
    // The field name and the id differ here (clRoot against cl_search_root), so renaming one side
    // needs the other checked.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_search_root, "field 'clRoot'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.apl_search, "field 'appBarLayout'", AppBarLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchMessagesActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree so it can be released.
    target.rvFilter = null;
    target.rvSearchResult = null;
    target.csvSearch = null;
    target.ibClear = null;
    target.tlSearchResultTabs = null;
    target.clFilter = null;
    target.clRoot = null;
    target.appBarLayout = null;
    target.ibBack = null;
  }
}
