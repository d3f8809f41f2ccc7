/*
 * Holds typed references to the views of layout_fox_drive_folder in eighteen public fields,
 * ranging from an AppBarLayout and two floating action buttons to a RecyclerView and a
 * SwipeRefreshLayout. A binding comes either from inflate, which builds the tree and passes it to
 * bind, or from bind called on an existing root. bind resolves every id in turn, wraps the
 * layout_toolbar view in its own nested binding, and either returns an instance with all fields
 * set or throws, naming the first id it could not find. clRoot and the private rootView are the
 * same view object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutFoxDriveFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarFoxDriveFragment;

  @NonNull
  public final ConstraintLayout clFoxDriveHint;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Not looked up by id: it is the root view itself, so it can never cause a missing-id failure.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabAddMenu;

  @NonNull
  public final ImageView ivAccess;

  @NonNull
  public final ImageView ivHintArrow;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final ImageView ivSortingOrderIcon;

  /**
   * A nested binding rather than a View; bind finds the layout_toolbar view and passes it to
   * LayoutMainFragmentToolbarBinding.bind, so the toolbar's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutMainFragmentToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llSortingOrder;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Resolved by its own id, like rvItems; bind does not check that the list sits inside this
   * refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefreshItems;

  @NonNull
  public final TextView tvFolderInfo;

  @NonNull
  public final TextView tvHintMessage;

  @NonNull
  public final TextView tvSortingOrderText;

  @NonNull
  public final View viewBlur;

  private LayoutFoxDriveFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarFoxDriveFragment, @NonNull ConstraintLayout clFoxDriveHint,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clRoot,
      @NonNull FloatingActionButton fabAdd, @NonNull FloatingActionButton fabAddMenu,
      @NonNull ImageView ivAccess, @NonNull ImageView ivHintArrow, @NonNull ImageView ivHintIcon,
      @NonNull ImageView ivSortingOrderIcon, @NonNull LayoutMainFragmentToolbarBinding layoutToolbar,
      @NonNull LinearLayout llSortingOrder, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout srlRefreshItems, @NonNull TextView tvFolderInfo,
      @NonNull TextView tvHintMessage, @NonNull TextView tvSortingOrderText,
      @NonNull View viewBlur) {
    this.rootView = rootView;
    this.appBarFoxDriveFragment = appBarFoxDriveFragment;
    this.clFoxDriveHint = clFoxDriveHint;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.fabAdd = fabAdd;
    this.fabAddMenu = fabAddMenu;
    this.ivAccess = ivAccess;
    this.ivHintArrow = ivHintArrow;
    this.ivHintIcon = ivHintIcon;
    this.ivSortingOrderIcon = ivSortingOrderIcon;
    this.layoutToolbar = layoutToolbar;
    this.llSortingOrder = llSortingOrder;
    this.rvItems = rvItems;
    this.srlRefreshItems = srlRefreshItems;
    this.tvFolderInfo = tvFolderInfo;
    this.tvHintMessage = tvHintMessage;
    this.tvSortingOrderText = tvSortingOrderText;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoxDriveFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoxDriveFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root is the layout root and not parent;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_fox_drive_folder, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each findViewById call, which searches rootView and its descendants, the lookup stores
   * that view's id in id; a null result breaks out of the labeled block with id still naming the
   * missing view.
   */
  @NonNull
  public static LayoutFoxDriveFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_fox_drive_fragment;
      AppBarLayout appBarFoxDriveFragment = rootView.findViewById(id);
      if (appBarFoxDriveFragment == null) {
        break missingId;
      }

      id = R.id.cl_fox_drive_hint;
      ConstraintLayout clFoxDriveHint = rootView.findViewById(id);
      if (clFoxDriveHint == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      // A cast with no lookup: if rootView is not a ConstraintLayout, this throws
      // ClassCastException after the first three lookups have passed and before any later id is
      // checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fab_add;
      FloatingActionButton fabAdd = rootView.findViewById(id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_add_menu;
      FloatingActionButton fabAddMenu = rootView.findViewById(id);
      if (fabAddMenu == null) {
        break missingId;
      }

      id = R.id.iv_access;
      ImageView ivAccess = rootView.findViewById(id);
      if (ivAccess == null) {
        break missingId;
      }

      id = R.id.iv_hint_arrow;
      ImageView ivHintArrow = rootView.findViewById(id);
      if (ivHintArrow == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = rootView.findViewById(id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.iv_sorting_order_icon;
      ImageView ivSortingOrderIcon = rootView.findViewById(id);
      if (ivSortingOrderIcon == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View, because only the nested binding built from it is stored.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the presence check above, so this method reports a missing layout_toolbar
      // itself before the nested bind is reached.
      LayoutMainFragmentToolbarBinding binding_layoutToolbar = LayoutMainFragmentToolbarBinding.bind(layoutToolbar);

      id = R.id.ll_sorting_order;
      LinearLayout llSortingOrder = rootView.findViewById(id);
      if (llSortingOrder == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.srl_refresh_items;
      SwipeRefreshLayout srlRefreshItems = rootView.findViewById(id);
      if (srlRefreshItems == null) {
        break missingId;
      }

      id = R.id.tv_folder_info;
      TextView tvFolderInfo = rootView.findViewById(id);
      if (tvFolderInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = rootView.findViewById(id);
      if (tvHintMessage == null) {
        break missingId;
      }

      id = R.id.tv_sorting_order_text;
      TextView tvSortingOrderText = rootView.findViewById(id);
      if (tvSortingOrderText == null) {
        break missingId;
      }

      id = R.id.view_blur;
      View viewBlur = rootView.findViewById(id);
      if (viewBlur == null) {
        break missingId;
      }

      // rootView is cast again here and yields the same object as clRoot.
      return new LayoutFoxDriveFolderBinding((ConstraintLayout) rootView, appBarFoxDriveFragment,
          clFoxDriveHint, clHeader, clRoot, fabAdd, fabAddMenu, ivAccess, ivHintArrow, ivHintIcon,
          ivSortingOrderIcon, binding_layoutToolbar, llSortingOrder, rvItems, srlRefreshItems,
          tvFolderInfo, tvHintMessage, tvSortingOrderText, viewBlur);
    }
    // Reached only through a break; for example, if every view is present except iv_access,
    // lookups stop there and the message ends with the resource name of iv_access, while
    // layout_toolbar and every later id are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
