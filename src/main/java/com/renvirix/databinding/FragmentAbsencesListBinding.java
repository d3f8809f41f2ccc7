/*
 * Gives typed access to the fragment_absences_list layout: a RecyclerView, a SwipeRefreshLayout, a
 * TextView and a LinearLayout group, all under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass the root to bind, which resolves the four children by ID in field
 * order. bind fails on the first missing ID, so a constructed instance never holds a null view.
 * Callers keep the instance and use its fields in place of repeated findViewById lookups.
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

public final class FragmentAbsencesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAbsences;

  @NonNull
  public final SwipeRefreshLayout srlRefreshAbsences;

  @NonNull
  public final TextView tvTodayAbsences;

  @NonNull
  public final LinearLayout vgEmptyView;

  /**
   * Private, so bind is the only way in and every field has already been checked for null.
   */
  private FragmentAbsencesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAbsences, @NonNull SwipeRefreshLayout srlRefreshAbsences,
      @NonNull TextView tvTodayAbsences, @NonNull LinearLayout vgEmptyView) {
    this.rootView = rootView;
    this.rvAbsences = rvAbsences;
    this.srlRefreshAbsences = srlRefreshAbsences;
    this.tvTodayAbsences = tvTodayAbsences;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbsencesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbsencesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params, and attaching happens in the next
    // step. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_absences_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbsencesListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is set before each lookup so that, after any break, it names the view that was missing.
    // If only vg_empty_view is absent, the first three lookups pass and the error names that ID.
    missingId: {
      id = R.id.rv_absences;
      RecyclerView rvAbsences = rootView.findViewById(id);
      if (rvAbsences == null) {
        break missingId;
      }

      id = R.id.srl_refresh_absences;
      SwipeRefreshLayout srlRefreshAbsences = rootView.findViewById(id);
      if (srlRefreshAbsences == null) {
        break missingId;
      }

      id = R.id.tv_today_absences;
      TextView tvTodayAbsences = rootView.findViewById(id);
      if (tvTodayAbsences == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      LinearLayout vgEmptyView = rootView.findViewById(id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentAbsencesListBinding((ConstraintLayout) rootView, rvAbsences,
          srlRefreshAbsences, tvTodayAbsences, vgEmptyView);
    }
    // Converts the failing ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
