/*
 * Binds the fragment_fox_services layout: inflate inflates it and calls bind, which finds three
 * views by id and wraps them together with the LinearLayout root. The first id that is not found
 * is turned into its resource name and thrown in a NullPointerException, so no partly filled
 * instance exists.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of fragment_fox_services: the toolbar, the refresh layout and the services list.
 */
public final class FragmentFoxServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind creates instances, after all three lookups have succeeded.
   */
  private FragmentFoxServicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServices, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvServices = rvServices;
    this.swRefresh = swRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root comes back for bind.
    View root = inflater.inflate(R.layout.fragment_fox_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxServicesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to that view's id, skipping
    // construction; the block cannot fall through because it ends in a return.
    missingId: {
      id = R.id.rv_services;
      RecyclerView rvServices = rootView.findViewById(id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new FragmentFoxServicesBinding((LinearLayout) rootView, rvServices, swRefresh,
          toolbar);
    }
    // Resolves the stored int id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
