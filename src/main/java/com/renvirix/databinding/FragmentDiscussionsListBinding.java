/*
 * Turns the fragment_discussions_list layout into a binding whose fields are four plain views plus
 * a nested toolbar binding. inflate inflates and calls bind; bind resolves the ids one by one, and
 * for layout_toolbar it passes the found view on to LayoutMainFragmentToolbarBinding.bind, storing
 * that binding rather than the view. A missing id ends bind with a NullPointerException naming it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

import com.renvirix.R;

/**
 * Binding for fragment_discussions_list: the main screen's toolbar, the discussions list in its refresh layout, the empty text and the new-discussion button.
 */
public final class FragmentDiscussionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNewDiscussion;

  /**
   * Nested binding built from the view with id layout_toolbar, not that View itself.
   */
  @NonNull
  public final LayoutMainFragmentToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvDiscussions;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private; reached only through bind once every lookup, the nested bind included, has returned.
   */
  private FragmentDiscussionsListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNewDiscussion,
      @NonNull LayoutMainFragmentToolbarBinding layoutToolbar, @NonNull RecyclerView rvDiscussions,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnNewDiscussion = btnNewDiscussion;
    this.layoutToolbar = layoutToolbar;
    this.rvDiscussions = rvDiscussions;
    this.swRefresh = swRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.fragment_discussions_list, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.btn_new_discussion;
      MaterialButton btnNewDiscussion = rootView.findViewById(id);
      if (btnNewDiscussion == null) {
        break missingId;
      }

      // Only the included view's presence is checked here; its own children are resolved by the
      // nested bind call below.
      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind propagates
      // uncaught and rv_discussions and later ids are never checked.
      LayoutMainFragmentToolbarBinding binding_layoutToolbar = LayoutMainFragmentToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_discussions;
      RecyclerView rvDiscussions = rootView.findViewById(id);
      if (rvDiscussions == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Root cast to LinearLayout; any other root type throws ClassCastException.
      return new FragmentDiscussionsListBinding((LinearLayout) rootView, btnNewDiscussion,
          binding_layoutToolbar, rvDiscussions, swRefresh, tvEmpty);
    }
    // id is that of the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
