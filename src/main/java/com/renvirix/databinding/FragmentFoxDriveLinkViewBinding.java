/*
 * Wraps a layout whose root is a LinearLayout holding a toolbar and three text views, and gives
 * callers typed references to them. Both inflate overloads build the tree from
 * R.layout.fragment_fox_drive_link_view and pass it to bind. bind can also be called directly on a
 * tree that was inflated elsewhere. It looks up each child by id and throws if one is absent.
 * Instances are created only through bind, so every public field of an existing binding is
 * non-null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFoxDriveLinkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  private FragmentFoxDriveLinkViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDescription, @NonNull TextView tvLink,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvLink = tvLink;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the inflater uses parent only to build layout
   * parameters. The root is then added by hand when attachToParent is true, and in that case
   * parent must be non-null.
   */
  @NonNull
  public static FragmentFoxDriveLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fox_drive_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveLinkViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the given view is a LinearLayout. Any other root type throws
      // ClassCastException here, even after all four lookups have passed.
      return new FragmentFoxDriveLinkViewBinding((LinearLayout) rootView, toolbar, tvDescription,
          tvLink, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
