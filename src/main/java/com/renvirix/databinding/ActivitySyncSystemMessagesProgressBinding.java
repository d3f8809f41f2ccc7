/*
 * Inflates the activity_sync_system_messages_progress layout and holds only its FrameLayout root,
 * with no child view fields. bind only checks the root for null and casts it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ActivitySyncSystemMessagesProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySyncSystemMessagesProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncSystemMessagesProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncSystemMessagesProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so parent only shapes the root's layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sync_system_messages_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncSystemMessagesProgressBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is rejected, and it
    // runs before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivitySyncSystemMessagesProgressBinding((FrameLayout) rootView);
  }
}
