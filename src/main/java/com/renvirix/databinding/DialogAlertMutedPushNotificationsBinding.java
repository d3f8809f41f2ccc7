/*
 * Wraps the dialog_alert_muted_push_notifications layout, which binds no child views, so the
 * holder carries only its LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind checks the root and casts it.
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

public final class DialogAlertMutedPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAlertMutedPushNotificationsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, which bind then wraps.
    View root = inflater.inflate(R.layout.dialog_alert_muted_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertMutedPushNotificationsBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what keeps a null root out of the holder; a
    // non-null root that is not a LinearLayout still fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAlertMutedPushNotificationsBinding((LinearLayout) rootView);
  }
}
