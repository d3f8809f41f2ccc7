/*
 * Looks up the fragment's empty-state group, refresh layout and absences list under a given root
 * view and stores them on the fragment. unbind clears those fields again.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.absences;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class AbsencesListFragment_ViewBinding implements Unbinder {
  private AbsencesListFragment target;

  /**
   * Each lookup throws if its id is missing under source or the view is not of the requested type,
   * so the layout must contain all three views.
   */
  public AbsencesListFragment_ViewBinding(AbsencesListFragment target, View source) {
    this.target = target;

    target.vgEmptyView = Utils.findRequiredViewAsType(source, R.id.vg_empty_view, "field 'vgEmptyView'", ViewGroup.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_absences, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvAbsences = Utils.findRequiredViewAsType(source, R.id.rv_absences, "field 'rvAbsences'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbsencesListFragment target = this.target;
    // Nulling this.target on the first call makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgEmptyView = null;
    target.srlRefresh = null;
    target.rvAbsences = null;
  }
}
