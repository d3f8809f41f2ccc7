/*
 * Binds the item_filter layout, a LinearLayout root holding one checked text view, and exposes
 * that child through a public field. inflate creates the tree and passes it to bind. bind can also
 * wrap a tree that already exists.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView filterTitle;

  private ItemFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView filterTitle) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from the parent, and leaves
    // attaching to the addView below. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // With only one child, the lookup and the error are written inline, without a labelled block.
    // The message names filter_title when that view is absent.
    AppCompatCheckedTextView filterTitle = rootView.findViewById(R.id.filter_title);
    if (filterTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.filter_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast requires the layout's top element to be a LinearLayout.
    return new ItemFilterBinding((LinearLayout) rootView, filterTitle);
  }
}
