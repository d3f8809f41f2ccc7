/*
 * Gives typed access to the activity_login layout, a RelativeLayout root holding one FrameLayout
 * with the ID fragmentContainer. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds that container by ID, throwing if it is absent, and returns an immutable
 * instance whose getRoot is the RelativeLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

@SuppressWarnings("all")
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its root comes back for bind. The parent only
    // shapes the root's layout parameters unless attachToParent asks for addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its ID.
    int id;
    missingId: {
      // This ID is written in camelCase, unlike the snake_case IDs of the other layouts, and the
      // field keeps the same name.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Runs only when the container was found. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, fragmentContainer);
    }
    // With one lookup the only possible missing ID is fragmentContainer, so the message ends with
    // its name in the form package:id/fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
