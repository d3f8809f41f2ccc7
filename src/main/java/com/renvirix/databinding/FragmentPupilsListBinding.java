/*
 * Inflates the pupils list layout and binds its list, its refresh container, the filter label and
 * the empty-state views into final fields. inflate hands the new view tree to bind. bind looks up
 * each of the six views by ID in order and builds the holder only when all are present; otherwise
 * it throws a NullPointerException naming the first missing ID. The root is kept as a
 * ConstraintLayout and returned by getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentPupilsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPupils;

  @NonNull
  public final SwipeRefreshLayout srlRefreshPupils;

  @NonNull
  public final TextView tvCurrentFilter;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  /**
   * Container for the empty state; this holder only stores it, and nothing here changes its
   * visibility or that of rvPupils.
   */
  @NonNull
  public final LinearLayout vgEmptyView;

  private FragmentPupilsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPupils, @NonNull SwipeRefreshLayout srlRefreshPupils,
      @NonNull TextView tvCurrentFilter, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2, @NonNull LinearLayout vgEmptyView) {
    this.rootView = rootView;
    this.rvPupils = rvPupils;
    this.srlRefreshPupils = srlRefreshPupils;
    this.tvCurrentFilter = tvCurrentFilter;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pupils_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilsListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the missing view's ID and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.rv_pupils;
      RecyclerView rvPupils = rootView.findViewById(id);
      if (rvPupils == null) {
        break missingId;
      }

      id = R.id.srl_refresh_pupils;
      SwipeRefreshLayout srlRefreshPupils = rootView.findViewById(id);
      if (srlRefreshPupils == null) {
        break missingId;
      }

      id = R.id.tv_current_filter;
      TextView tvCurrentFilter = rootView.findViewById(id);
      if (tvCurrentFilter == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = rootView.findViewById(id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = rootView.findViewById(id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      LinearLayout vgEmptyView = rootView.findViewById(id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentPupilsListBinding((ConstraintLayout) rootView, rvPupils,
          srlRefreshPupils, tvCurrentFilter, tvEmptyText1, tvEmptyText2, vgEmptyView);
    }
    // Reports the first missing view by resource name; for example, if tv_empty_text1 is absent,
    // the lookups for tv_empty_text2 and vg_empty_view never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
