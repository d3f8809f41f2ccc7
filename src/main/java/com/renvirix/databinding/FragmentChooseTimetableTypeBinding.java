/*
 * Binds the fragment_choose_timetable_type layout to final, typed references for each of its
 * required views, so callers reach them without repeated lookups. inflate builds the view tree,
 * attaches it to a parent only when asked, and passes the root to bind; bind can also be called on
 * a tree that was inflated elsewhere. bind resolves every id in turn and either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find.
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

public final class FragmentChooseTimetableTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view handed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CardView cvTimetableType;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvChooseTimetableType;

  @NonNull
  public final SwipeRefreshLayout srlRefreshClasses;

  @NonNull
  public final TextView tvChooseBetweenTimetables;

  @NonNull
  public final TextView tvTitleTimetable;

  /**
   * Private, so bind is the only way in: it calls this only after every lookup succeeded, which is
   * what lets each field be read without a null check.
   */
  private FragmentChooseTimetableTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull CardView cvTimetableType,
      @NonNull ImageView ivActionBack, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvChooseTimetableType, @NonNull SwipeRefreshLayout srlRefreshClasses,
      @NonNull TextView tvChooseBetweenTimetables, @NonNull TextView tvTitleTimetable) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.cvTimetableType = cvTimetableType;
    this.ivActionBack = ivActionBack;
    this.llRoot = llRoot;
    this.rvChooseTimetableType = rvChooseTimetableType;
    this.srlRefreshClasses = srlRefreshClasses;
    this.tvChooseBetweenTimetables = tvChooseBetweenTimetables;
    this.tvTitleTimetable = tvTitleTimetable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseTimetableTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's top view gets no LayoutParams built from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTimetableTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own top view rather than parent, which is
    // what bind expects; a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_choose_timetable_type, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTimetableTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the throw below, with id still holding the
    // id that failed; for example, if cv_timetable_type is absent, cl_toolbar is found first and
    // the throw names cv_timetable_type.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cv_timetable_type;
      CardView cvTimetableType = rootView.findViewById(id);
      if (cvTimetableType == null) {
        break missingId;
      }

      id = R.id.iv_action_back;
      ImageView ivActionBack = rootView.findViewById(id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rv_choose_timetable_type;
      RecyclerView rvChooseTimetableType = rootView.findViewById(id);
      if (rvChooseTimetableType == null) {
        break missingId;
      }

      id = R.id.srl_refresh_classes;
      SwipeRefreshLayout srlRefreshClasses = rootView.findViewById(id);
      if (srlRefreshClasses == null) {
        break missingId;
      }

      id = R.id.tv_choose_between_timetables;
      TextView tvChooseBetweenTimetables = rootView.findViewById(id);
      if (tvChooseBetweenTimetables == null) {
        break missingId;
      }

      id = R.id.tv_title_timetable;
      TextView tvTitleTimetable = rootView.findViewById(id);
      if (tvTitleTimetable == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentChooseTimetableTypeBinding((LinearLayout) rootView, clToolbar,
          cvTimetableType, ivActionBack, llRoot, rvChooseTimetableType, srlRefreshClasses,
          tvChooseBetweenTimetables, tvTitleTimetable);
    }
    // getResourceName returns the full package:type/entry form, so in the case above the message
    // ends in id/cv_timetable_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
