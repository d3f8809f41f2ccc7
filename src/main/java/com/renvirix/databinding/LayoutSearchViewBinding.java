/*
 * Binds a search bar made of an input field, a clear button and a search icon whose views are
 * inflated straight into a caller-supplied parent. Unlike a standalone layout, the binding's root
 * is the parent itself, so getRoot returns that container. inflate adds the views and then calls
 * bind on the parent, which finds the three views beneath it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

import java.util.Objects;

public final class LayoutSearchViewBinding implements ViewBinding {
  /**
   * This holds the parent passed to inflate, or whatever view was given to bind, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageView ivSearch;

  private LayoutSearchViewBinding(@NonNull View rootView, @NonNull EditText etSearch,
      @NonNull ImageButton ibClear, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibClear = ibClear;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated,
    // because a parent is mandatory here.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent by default, so the layout's views join the
    // existing container.
    inflater.inflate(R.layout.layout_search_view, parent);
    // Binds against parent, because after attachment the three views are found by searching
    // beneath it.
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = rootView.findViewById(id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      return new LayoutSearchViewBinding(rootView, etSearch, ibClear, ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
