/*
 * Stores five views from a root view onto PupilsListFragment's fields: two empty-state texts, the
 * empty-state group, the refresh layout and the pupils list. unbind nulls the same five fields.
 * One instance can be unbound only once.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class PupilsListFragment_ViewBinding implements Unbinder {
  private PupilsListFragment target;

  /**
   * The lookups run in order, and the first id that is missing or has the wrong view type throws.
   * Fields assigned before that point stay set.
   */
  public PupilsListFragment_ViewBinding(PupilsListFragment target, View source) {
    this.target = target;

    target.tvEmptyText1 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text1, "field 'tvEmptyText1'", TextView.class);
    target.tvEmptyText2 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text2, "field 'tvEmptyText2'", TextView.class);
    target.vgEmptyView = Utils.findRequiredViewAsType(source, R.id.vg_empty_view, "field 'vgEmptyView'", ViewGroup.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_pupils, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvPupils = Utils.findRequiredViewAsType(source, R.id.rv_pupils, "field 'rvPupils'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PupilsListFragment target = this.target;
    // The check reads the local copy, so clearing this.target on the next line is what makes a
    // repeated unbind throw instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyText1 = null;
    target.tvEmptyText2 = null;
    target.vgEmptyView = null;
    target.srlRefresh = null;
    target.rvPupils = null;
  }
}
