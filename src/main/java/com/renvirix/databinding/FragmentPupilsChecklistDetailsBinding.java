/*
 * Binds the checklist details screen: a collapsing app bar with a toolbar and a header, a
 * refreshable RecyclerView of pupils, and several text views for title, last-edited time, shared
 * mode and a note about marked names, under a CoordinatorLayout root. inflate builds the tree from
 * the layout resource and passes its root to bind, which can also take a tree inflated elsewhere.
 * bind resolves every child by id before it constructs the instance, so all fields are non-null;
 * one field, clContainer, is the root itself rather than a looked-up child. A missing child ends
 * in a NullPointerException naming its id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPupilsChecklistDetailsBinding implements ViewBinding {
  /**
   * Outermost layout view; the same object is also stored in clContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablPupilsChecklistDetailsAppBar;

  /**
   * Not found by id: bind assigns the root view here, so clContainer == getRoot() for every
   * instance.
   */
  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CollapsingToolbarLayout ctlPupilsDetailsCollapsingToolbar;

  @NonNull
  public final RecyclerView rvChecklistPupils;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialToolbar tbPupilsDetailsToolbar;

  @NonNull
  public final TextView tvLastEdited;

  @NonNull
  public final TextView tvMarkedNamesAreNotShown;

  @NonNull
  public final TextView tvSharedMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only views it has checked.
   */
  private FragmentPupilsChecklistDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablPupilsChecklistDetailsAppBar,
      @NonNull CoordinatorLayout clContainer, @NonNull ConstraintLayout clHeader,
      @NonNull CollapsingToolbarLayout ctlPupilsDetailsCollapsingToolbar,
      @NonNull RecyclerView rvChecklistPupils, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull MaterialToolbar tbPupilsDetailsToolbar, @NonNull TextView tvLastEdited,
      @NonNull TextView tvMarkedNamesAreNotShown, @NonNull TextView tvSharedMode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ablPupilsChecklistDetailsAppBar = ablPupilsChecklistDetailsAppBar;
    this.clContainer = clContainer;
    this.clHeader = clHeader;
    this.ctlPupilsDetailsCollapsingToolbar = ctlPupilsDetailsCollapsingToolbar;
    this.rvChecklistPupils = rvChecklistPupils;
    this.swRefresh = swRefresh;
    this.tbPupilsDetailsToolbar = tbPupilsDetailsToolbar;
    this.tvLastEdited = tvLastEdited;
    this.tvMarkedNamesAreNotShown = tvMarkedNamesAreNotShown;
    this.tvSharedMode = tvSharedMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilsChecklistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilsChecklistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not the parent, relies on attachToRoot being false; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_pupils_checklist_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilsChecklistDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; only the first
    // gap in this order is reported.
    missingId: {
      id = R.id.abl_pupils_checklist_details_app_bar;
      AppBarLayout ablPupilsChecklistDetailsAppBar = rootView.findViewById(id);
      if (ablPupilsChecklistDetailsAppBar == null) {
        break missingId;
      }

      // The root stands in for the container view, so no lookup or null check applies; the cast
      // runs after the app bar check, and a root that is not a CoordinatorLayout throws
      // ClassCastException here, before the later lookups.
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.cl_header;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ctl_pupils_details_collapsing_toolbar;
      CollapsingToolbarLayout ctlPupilsDetailsCollapsingToolbar = rootView.findViewById(id);
      if (ctlPupilsDetailsCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.rv_checklist_pupils;
      RecyclerView rvChecklistPupils = rootView.findViewById(id);
      if (rvChecklistPupils == null) {
        break missingId;
      }

      // Looked up by id like the other children; nothing here connects it to rvChecklistPupils.
      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tb_pupils_details_toolbar;
      MaterialToolbar tbPupilsDetailsToolbar = rootView.findViewById(id);
      if (tbPupilsDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.tv_last_edited;
      TextView tvLastEdited = rootView.findViewById(id);
      if (tvLastEdited == null) {
        break missingId;
      }

      id = R.id.tv_marked_names_are_not_shown;
      TextView tvMarkedNamesAreNotShown = rootView.findViewById(id);
      if (tvMarkedNamesAreNotShown == null) {
        break missingId;
      }

      id = R.id.tv_shared_mode;
      TextView tvSharedMode = rootView.findViewById(id);
      if (tvSharedMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here, and the result is the same object as clContainer, so both
      // root and clContainer arguments are one view.
      return new FragmentPupilsChecklistDetailsBinding((CoordinatorLayout) rootView,
          ablPupilsChecklistDetailsAppBar, clContainer, clHeader, ctlPupilsDetailsCollapsingToolbar,
          rvChecklistPupils, swRefresh, tbPupilsDetailsToolbar, tvLastEdited,
          tvMarkedNamesAreNotShown, tvSharedMode, tvTitle);
    }
    // Only reached by a break, e.g. a tree with all earlier views but no tv_title leaves id as
    // R.id.tv_title, whose resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
