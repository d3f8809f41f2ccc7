/*
 * Inflates the activity_search_messages layout and holds direct references to eleven of its views
 * plus the ConstraintLayout root, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which is the only caller of the private constructor; bind can also wrap a
 * view tree that was inflated elsewhere. bind either finds every required view and returns a
 * complete instance or throws, so a returned instance never has a null field. The instance keeps
 * no other state, and its fields are final once bind returns.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySearchMessagesBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. It is typed as
   * ConstraintLayout because bind casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aplSearch;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final CoordinatorLayout clSearchRoot;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TabLayout tlSearchResultTabs;

  @NonNull
  public final TextView tvFilter;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivitySearchMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aplSearch, @NonNull ConstraintLayout clFilter,
      @NonNull CoordinatorLayout clSearchRoot, @NonNull ConstraintLayout clToolbar,
      @NonNull CustomSearchView csvSearch, @NonNull CardView cvFilter, @NonNull ImageButton ibBack,
      @NonNull RecyclerView rvFilter, @NonNull RecyclerView rvSearchResult,
      @NonNull TabLayout tlSearchResultTabs, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.aplSearch = aplSearch;
    this.clFilter = clFilter;
    this.clSearchRoot = clSearchRoot;
    this.clToolbar = clToolbar;
    this.csvSearch = csvSearch;
    this.cvFilter = cvFilter;
    this.ibBack = ibBack;
    this.rvFilter = rvFilter;
    this.rvSearchResult = rvSearchResult;
    this.tlSearchResultTabs = tlSearchResultTabs;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params for the root, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params for the
    // root. Attaching, when asked, is done by addView afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMessagesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step assigns id first and then breaks out of missingId on a null result. The first
    // missing view in this order (apl_search through tv_filter) is the one reported, and the views
    // after it are not searched.
    missingId: {
      id = R.id.apl_search;
      AppBarLayout aplSearch = rootView.findViewById(id);
      if (aplSearch == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = rootView.findViewById(id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.cl_search_root;
      CoordinatorLayout clSearchRoot = rootView.findViewById(id);
      if (clSearchRoot == null) {
        break missingId;
      }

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

      id = R.id.cv_filter;
      CardView cvFilter = rootView.findViewById(id);
      if (cvFilter == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tl_search_result_tabs;
      TabLayout tlSearchResultTabs = rootView.findViewById(id);
      if (tlSearchResultTabs == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivitySearchMessagesBinding((ConstraintLayout) rootView, aplSearch, clFilter,
          clSearchRoot, clToolbar, csvSearch, cvFilter, ibBack, rvFilter, rvSearchResult,
          tlSearchResultTabs, tvFilter);
    }
    // Turns the failed ID into its resource name for the message. For example, if apl_search,
    // cl_filter and cl_search_root are found but cl_toolbar is not, id equals R.id.cl_toolbar here
    // and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
