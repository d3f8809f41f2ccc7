/*
 * Wraps the dialog_alert_muted_push_notifications_expain layout, exposing only its LinearLayout
 * root because no child views are bound. inflate builds the tree, optionally attaches it to
 * parent, and passes the root to bind. bind rejects null and casts the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class DialogAlertMutedPushNotificationsExpainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAlertMutedPushNotificationsExpainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsExpainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsExpainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself while still giving it
    // LayoutParams for that parent.
    View root = inflater.inflate(R.layout.dialog_alert_muted_push_notifications_expain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsExpainBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and end up in the holder; here it fails
    // at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAlertMutedPushNotificationsExpainBinding((LinearLayout) rootView);
  }
}
