/*
 * Binds the activity_choose_country layout, whose root is a ConstraintLayout, to fields for its
 * RecyclerView, its SwipeRefreshLayout and its toolbar. inflate builds the view tree and passes
 * its root to bind. bind looks up the three views in the order list, refresh layout, toolbar, and
 * either returns a filled holder or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityChooseCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final SwipeRefreshLayout srlRefreshCountries;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityChooseCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCountries, @NonNull SwipeRefreshLayout srlRefreshCountries,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvCountries = rvCountries;
    this.srlRefreshCountries = srlRefreshCountries;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; placing getRoot() in a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_choose_country, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCountryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.rv_countries;
      RecyclerView rvCountries = rootView.findViewById(id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.srl_refresh_countries;
      SwipeRefreshLayout srlRefreshCountries = rootView.findViewById(id);
      if (srlRefreshCountries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityChooseCountryBinding((ConstraintLayout) rootView, rvCountries,
          srlRefreshCountries, toolbar);
    }
    // id holds the last id tried, which is the one that was not found; getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
