/*
 * Binds the item_service_category layout, whose whole tree is a single text view. inflate builds
 * it from the layout and passes the root to bind. bind does no id lookups: it only checks the root
 * for null and casts it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

/**
 * The root of item_service_category is a single AppCompatTextView, so getRoot() and tvCategory
 * return the same view.
 */
public final class ItemServiceCategoryBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvCategory;

  private ItemServiceCategoryBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCategoryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the argument, before the cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException, not a missing-view error.
    AppCompatTextView tvCategory = (AppCompatTextView) rootView;
    return new ItemServiceCategoryBinding(tvCategory, tvCategory);
  }
}
