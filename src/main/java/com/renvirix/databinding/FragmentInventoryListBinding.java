/*
 * Gives typed access to sixteen views of the inventory list screen under a ConstraintLayout root.
 * They are an app bar, four MaterialButtons, a coordinator and three constraint containers, three
 * images, a RecyclerView, a SwipeRefreshLayout and two text views. inflate builds
 * R.layout.fragment_inventory_list and passes its root to bind. bind checks each id in turn and
 * builds the instance only when all sixteen views are present. The fields are final and public, so
 * callers read these references directly instead of calling findViewById again.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.material.button.MaterialButton;

public final class FragmentInventoryListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the interface's View return type to
   * ConstraintLayout. It is the same view that was passed to bind, after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarAddCode;

  @NonNull
  public final MaterialButton btnAddCode;

  @NonNull
  public final MaterialButton btnFeedback;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnProfile;

  @NonNull
  public final CoordinatorLayout clAddCode;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * Typed as ConstraintLayout like clFooter and clToolbar, so whatever sits under empty_holder
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout emptyHolder;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final RecyclerView rvInventoryList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  /**
   * Private, so bind is the only way to get an instance. Arguments follow the field order, and
   * several parameters share a type (four MaterialButtons, three ImageViews, two TextViews), so
   * two swapped arguments of the same type would still compile.
   */
  private FragmentInventoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarAddCode, @NonNull MaterialButton btnAddCode,
      @NonNull MaterialButton btnFeedback, @NonNull MaterialButton btnHelp,
      @NonNull MaterialButton btnProfile, @NonNull CoordinatorLayout clAddCode,
      @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout emptyHolder, @NonNull ImageView ivEmpty, @NonNull ImageView ivLogo,
      @NonNull ImageView ivReload, @NonNull RecyclerView rvInventoryList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2) {
    this.rootView = rootView;
    this.appBarAddCode = appBarAddCode;
    this.btnAddCode = btnAddCode;
    this.btnFeedback = btnFeedback;
    this.btnHelp = btnHelp;
    this.btnProfile = btnProfile;
    this.clAddCode = clAddCode;
    this.clFooter = clFooter;
    this.clToolbar = clToolbar;
    this.emptyHolder = emptyHolder;
    this.ivEmpty = ivEmpty;
    this.ivLogo = ivLogo;
    this.ivReload = ivReload;
    this.rvInventoryList = rvInventoryList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root only when attachToParent is true. A null parent is
   * acceptable only when attachToParent is false, where it simply means no layout parameters come
   * from a container.
   */
  @NonNull
  public static FragmentInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inventory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With sixteen lookups in a fixed order, the first missing view is the one reported. If
    // btn_help and iv_logo are both absent, the first three checks pass, id is btn_help at the
    // break, and iv_logo is never examined.
    missingId: {
      id = R.id.app_bar_add_code;
      AppBarLayout appBarAddCode = rootView.findViewById(id);
      if (appBarAddCode == null) {
        break missingId;
      }

      id = R.id.btn_add_code;
      MaterialButton btnAddCode = rootView.findViewById(id);
      if (btnAddCode == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      MaterialButton btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_help;
      MaterialButton btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      MaterialButton btnProfile = rootView.findViewById(id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.cl_add_code;
      CoordinatorLayout clAddCode = rootView.findViewById(id);
      if (clAddCode == null) {
        break missingId;
      }

      id = R.id.cl_footer;
      ConstraintLayout clFooter = rootView.findViewById(id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.empty_holder;
      ConstraintLayout emptyHolder = rootView.findViewById(id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = rootView.findViewById(id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.rv_inventory_list;
      RecyclerView rvInventoryList = rootView.findViewById(id);
      if (rvInventoryList == null) {
        break missingId;
      }

      // The lookups are independent, so their order only decides which id is reported. A new
      // required view needs a lookup here, a field and a constructor argument, all in matching
      // positions.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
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

      // Every local is non-null at this point. The cast to ConstraintLayout is the last check and
      // throws ClassCastException if the root is of another type, even after all sixteen lookups
      // succeed.
      return new FragmentInventoryListBinding((ConstraintLayout) rootView, appBarAddCode, btnAddCode,
          btnFeedback, btnHelp, btnProfile, clAddCode, clFooter, clToolbar, emptyHolder, ivEmpty,
          ivLogo, ivReload, rvInventoryList, swipeRefreshLayout, tvEmptyText1, tvEmptyText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so code that catches a failed bind must catch that
    // rather than a resource or inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
