/*
 * Gives typed access to the activity_fox_drive_subfolder layout: a toolbar and two FrameLayouts
 * inside a ConstraintLayout root. inflate inflates the layout and passes its root to bind. bind
 * finds the three children by ID in order, throwing on the first one it cannot find, and otherwise
 * returns an immutable instance. getRoot returns that same root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

@SuppressWarnings("all")
public final class ActivityFoxDriveSubfolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * fl_block_layout and fl_container are both FrameLayouts, so only their IDs tell them apart.
   * Swapping the IDs in the layout would still bind without error.
   */
  @NonNull
  public final FrameLayout flBlockLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final MaterialToolbar tbToolbar;

  private ActivityFoxDriveSubfolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBlockLayout, @NonNull FrameLayout flContainer,
      @NonNull MaterialToolbar tbToolbar) {
    this.rootView = rootView;
    this.flBlockLayout = flBlockLayout;
    this.flContainer = flContainer;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoxDriveSubfolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoxDriveSubfolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout parameters but not attached, so this call
    // returns the layout's own root. It is attached below only on request, and a request requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_fox_drive_subfolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoxDriveSubfolderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.fl_block_layout;
      FrameLayout flBlockLayout = rootView.findViewById(id);
      if (flBlockLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = rootView.findViewById(id);
      if (tbToolbar == null) {
        break missingId;
      }

      // Reached only when all three children exist. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityFoxDriveSubfolderBinding((ConstraintLayout) rootView, flBlockLayout,
          flContainer, tbToolbar);
    }
    // If tb_toolbar alone is missing, both FrameLayout lookups pass first and id ends as
    // R.id.tb_toolbar, so the message names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
