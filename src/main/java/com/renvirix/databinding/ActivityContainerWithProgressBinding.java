/*
 * Binds the activity_container_with_progress layout: a FrameLayout root holding a
 * FragmentContainerView and a second FrameLayout. inflate creates the tree and passes its root to
 * bind. bind finds the two children by id and reuses the root itself as flRoot. A missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ActivityContainerWithProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView flContainer;

  @NonNull
  public final FrameLayout flProgressLayout;

  /**
   * Same object as rootView, set in bind without a lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  private ActivityContainerWithProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView flContainer, @NonNull FrameLayout flProgressLayout,
      @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flProgressLayout = flProgressLayout;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_container_with_progress, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerWithProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.fl_container;
      FragmentContainerView flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = rootView.findViewById(id);
      if (flProgressLayout == null) {
        break missingId;
      }

      // flRoot is taken from the root itself, so it can never fail the missing-id check. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      return new ActivityContainerWithProgressBinding((FrameLayout) rootView, flContainer,
          flProgressLayout, flRoot);
    }
    // id is R.id.fl_container or R.id.fl_progress_layout, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
