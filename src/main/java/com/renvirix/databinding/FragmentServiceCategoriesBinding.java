/*
 * Binds the widgets of the fragment_service_categories layout, a ConstraintLayout screen with a
 * category list, a refresh container and two service-state panels. inflate builds the layout and
 * passes its root to bind, which looks up each required child in a fixed order. One child, found
 * under layout_toolbar, is not stored as a View: it is passed to
 * LayoutMainFragmentToolbarBinding.bind, and the field keeps that nested binding. An instance is
 * created only when every lookup succeeds. Otherwise bind throws a NullPointerException naming the
 * first missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentServiceCategoriesBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind, so the layout's top-level element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarMoreFragment;

  /**
   * The activated-state and deactivated-state panels are both required children, so both must be
   * present in the layout whichever state is shown.
   */
  @NonNull
  public final ConstraintLayout clServicesActivatedState;

  @NonNull
  public final ConstraintLayout clServicesDeactivatedState;

  @NonNull
  public final CardView cvMore;

  @NonNull
  public final AppCompatImageView ivCategoryPicture;

  @NonNull
  public final AppCompatImageView ivServicesActivated;

  @NonNull
  public final AppCompatImageView ivServicesDeactivated;

  /**
   * Holds a nested binding for the included toolbar layout, not a View. Views inside that layout
   * are reached through this object's own fields.
   */
  @NonNull
  public final LayoutMainFragmentToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayoutCompat llDetails;

  @NonNull
  public final NestedScrollView nvServices;

  /**
   * A required child of RecyclerView type; bind assigns the lookup result to it directly, so the
   * view under rv_category_list must be a RecyclerView.
   */
  @NonNull
  public final RecyclerView rvCategoryList;

  /**
   * Looked up by ID like the other children and stored as a SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final AppCompatTextView tvActivated;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvDeactivated;

  @NonNull
  public final AppCompatTextView tvExplore;

  @NonNull
  public final AppCompatTextView tvServicesDeactivated;

  @NonNull
  public final AppCompatTextView tvServicesDescription;

  /**
   * Private and called only from bind, which passes the already-built toolbar binding in place of
   * the raw included view.
   */
  private FragmentServiceCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarMoreFragment,
      @NonNull ConstraintLayout clServicesActivatedState,
      @NonNull ConstraintLayout clServicesDeactivatedState, @NonNull CardView cvMore,
      @NonNull AppCompatImageView ivCategoryPicture,
      @NonNull AppCompatImageView ivServicesActivated,
      @NonNull AppCompatImageView ivServicesDeactivated,
      @NonNull LayoutMainFragmentToolbarBinding layoutToolbar,
      @NonNull LinearLayoutCompat llDetails, @NonNull NestedScrollView nvServices,
      @NonNull RecyclerView rvCategoryList, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull AppCompatTextView tvActivated, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvDeactivated, @NonNull AppCompatTextView tvExplore,
      @NonNull AppCompatTextView tvServicesDeactivated,
      @NonNull AppCompatTextView tvServicesDescription) {
    this.rootView = rootView;
    this.appBarMoreFragment = appBarMoreFragment;
    this.clServicesActivatedState = clServicesActivatedState;
    this.clServicesDeactivatedState = clServicesDeactivatedState;
    this.cvMore = cvMore;
    this.ivCategoryPicture = ivCategoryPicture;
    this.ivServicesActivated = ivServicesActivated;
    this.ivServicesDeactivated = ivServicesDeactivated;
    this.layoutToolbar = layoutToolbar;
    this.llDetails = llDetails;
    this.nvServices = nvServices;
    this.rvCategoryList = rvCategoryList;
    this.swRefresh = swRefresh;
    this.tvActivated = tvActivated;
    this.tvCategory = tvCategory;
    this.tvDeactivated = tvDeactivated;
    this.tvExplore = tvExplore;
    this.tvServicesDeactivated = tvServicesDeactivated;
    this.tvServicesDescription = tvServicesDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which contains every view held in the
    // fields.
    return rootView;
  }

  @NonNull
  public static FragmentServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root for bind to
    // cast; a given parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_service_categories, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceCategoriesBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup so the throw below can name whichever view was missing.
    int id;
    // Every failed null check breaks out of this block; the constructor call at its end runs only
    // when all lookups, including the toolbar's, succeed.
    missingId: {
      id = R.id.app_bar_more_fragment;
      AppBarLayout appBarMoreFragment = rootView.findViewById(id);
      if (appBarMoreFragment == null) {
        break missingId;
      }

      id = R.id.cl_services_activated_state;
      ConstraintLayout clServicesActivatedState = rootView.findViewById(id);
      if (clServicesActivatedState == null) {
        break missingId;
      }

      id = R.id.cl_services_deactivated_state;
      ConstraintLayout clServicesDeactivatedState = rootView.findViewById(id);
      if (clServicesDeactivatedState == null) {
        break missingId;
      }

      id = R.id.cv_more;
      CardView cvMore = rootView.findViewById(id);
      if (cvMore == null) {
        break missingId;
      }

      id = R.id.iv_category_picture;
      AppCompatImageView ivCategoryPicture = rootView.findViewById(id);
      if (ivCategoryPicture == null) {
        break missingId;
      }

      id = R.id.iv_services_activated;
      AppCompatImageView ivServicesActivated = rootView.findViewById(id);
      if (ivServicesActivated == null) {
        break missingId;
      }

      id = R.id.iv_services_deactivated;
      AppCompatImageView ivServicesDeactivated = rootView.findViewById(id);
      if (ivServicesDeactivated == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Kept as a plain View and only null-checked, with no cast, because it is handed to the
      // toolbar binding rather than stored.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the included toolbar right after its lookup means that binding's bind runs before
      // the later views are searched, and any exception it raises stops this method before
      // llDetails is looked up.
      LayoutMainFragmentToolbarBinding binding_layoutToolbar = LayoutMainFragmentToolbarBinding.bind(layoutToolbar);

      // Reassigning id after the toolbar step means a later failure reports its own ID and not
      // layout_toolbar.
      id = R.id.ll_details;
      LinearLayoutCompat llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.nv_services;
      NestedScrollView nvServices = rootView.findViewById(id);
      if (nvServices == null) {
        break missingId;
      }

      // Searches the whole tree under the root, so the list is found even though it may sit deep
      // inside other containers.
      id = R.id.rv_category_list;
      RecyclerView rvCategoryList = rootView.findViewById(id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tv_activated;
      AppCompatTextView tvActivated = rootView.findViewById(id);
      if (tvActivated == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_deactivated;
      AppCompatTextView tvDeactivated = rootView.findViewById(id);
      if (tvDeactivated == null) {
        break missingId;
      }

      id = R.id.tv_explore;
      AppCompatTextView tvExplore = rootView.findViewById(id);
      if (tvExplore == null) {
        break missingId;
      }

      id = R.id.tv_services_deactivated;
      AppCompatTextView tvServicesDeactivated = rootView.findViewById(id);
      if (tvServicesDeactivated == null) {
        break missingId;
      }

      id = R.id.tv_services_description;
      AppCompatTextView tvServicesDescription = rootView.findViewById(id);
      if (tvServicesDescription == null) {
        break missingId;
      }

      // Passes binding_layoutToolbar, the nested binding, into the layoutToolbar field; the cast
      // requires the root to be a ConstraintLayout.
      return new FragmentServiceCategoriesBinding((ConstraintLayout) rootView, appBarMoreFragment,
          clServicesActivatedState, clServicesDeactivatedState, cvMore, ivCategoryPicture,
          ivServicesActivated, ivServicesDeactivated, binding_layoutToolbar, llDetails,
          nvServices, rvCategoryList, swRefresh, tvActivated, tvCategory, tvDeactivated, tvExplore,
          tvServicesDeactivated, tvServicesDescription);
    }
    // Turns the failed numeric ID into its resource name. For example, if tv_explore is missing,
    // the fifteen lookups before it succeed, id holds R.id.tv_explore, and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
