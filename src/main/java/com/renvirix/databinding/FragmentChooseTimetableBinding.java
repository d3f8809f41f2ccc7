/*
 * Binds the fragment_choose_timetable layout, giving typed access to its toolbar layout, back and
 * search icons, search view, card, list, swipe-refresh layout, an inner LinearLayout and two text
 * views. Each inflate method inflates the layout detached, optionally attaches it to a parent, and
 * calls bind. bind finds the ten child views by id and either wraps them with the root or throws,
 * naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class FragmentChooseTimetableBinding implements ViewBinding {
  /**
   * Typed LinearLayout, the type bind casts the root to. llRoot below is looked up by id on its
   * own and is not taken from this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final CardView cvTimetable;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final ImageView ivSearch;

  /**
   * findViewById also checks the root view itself, so if the root carried the ll_root id, this
   * field would refer to the same view as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvChooseTimetable;

  @NonNull
  public final SwipeRefreshLayout srlRefreshClasses;

  @NonNull
  public final TextView tvClasses;

  @NonNull
  public final TextView tvTitleTimetable;

  /**
   * Only bind calls this, with all ten views already checked for null.
   */
  private FragmentChooseTimetableBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull CustomSearchView csvSearch,
      @NonNull CardView cvTimetable, @NonNull ImageView ivActionBack, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvChooseTimetable,
      @NonNull SwipeRefreshLayout srlRefreshClasses, @NonNull TextView tvClasses,
      @NonNull TextView tvTitleTimetable) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.csvSearch = csvSearch;
    this.cvTimetable = cvTimetable;
    this.ivActionBack = ivActionBack;
    this.ivSearch = ivSearch;
    this.llRoot = llRoot;
    this.rvChooseTimetable = rvChooseTimetable;
    this.srlRefreshClasses = srlRefreshClasses;
    this.tvClasses = tvClasses;
    this.tvTitleTimetable = tvTitleTimetable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflater does not apply the root's layout_ attributes and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_choose_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTimetableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // The order of lookups decides which id is reported. If cl_toolbar and tv_classes were both
    // missing, the block breaks at cl_toolbar, the first lookup, and the other nine are skipped.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.csv_search;
      CustomSearchView csvSearch = rootView.findViewById(id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.cv_timetable;
      CardView cvTimetable = rootView.findViewById(id);
      if (cvTimetable == null) {
        break missingId;
      }

      id = R.id.iv_action_back;
      ImageView ivActionBack = rootView.findViewById(id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rv_choose_timetable;
      RecyclerView rvChooseTimetable = rootView.findViewById(id);
      if (rvChooseTimetable == null) {
        break missingId;
      }

      id = R.id.srl_refresh_classes;
      SwipeRefreshLayout srlRefreshClasses = rootView.findViewById(id);
      if (srlRefreshClasses == null) {
        break missingId;
      }

      id = R.id.tv_classes;
      TextView tvClasses = rootView.findViewById(id);
      if (tvClasses == null) {
        break missingId;
      }

      id = R.id.tv_title_timetable;
      TextView tvTitleTimetable = rootView.findViewById(id);
      if (tvTitleTimetable == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentChooseTimetableBinding((LinearLayout) rootView, clToolbar, csvSearch,
          cvTimetable, ivActionBack, ivSearch, llRoot, rvChooseTimetable, srlRefreshClasses,
          tvClasses, tvTitleTimetable);
    }
    // id holds the id of the failed lookup, and the message gives its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
