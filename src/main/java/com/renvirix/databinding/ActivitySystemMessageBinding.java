/*
 * Inflates the activity_system_message layout and exposes its ConstraintLayout root and five child
 * views: two material buttons, an image, and two text views for the message content and topic.
 * Construction runs inflate, then bind, then the private constructor. bind never builds a partial
 * instance; it throws a NullPointerException naming the first view ID it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnInformation;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivRinging;

  @NonNull
  public final TextView tvSystemMessageContent;

  @NonNull
  public final TextView tvSystemMessageTopic;

  /**
   * Receives views that bind has already null-checked.
   */
  private ActivitySystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInformation, @NonNull MaterialButton btnOk,
      @NonNull ImageView ivRinging, @NonNull TextView tvSystemMessageContent,
      @NonNull TextView tvSystemMessageTopic) {
    this.rootView = rootView;
    this.btnInformation = btnInformation;
    this.btnOk = btnOk;
    this.ivRinging = ivRinging;
    this.tvSystemMessageContent = tvSystemMessageContent;
    this.tvSystemMessageTopic = tvSystemMessageTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach. addView attaches the
    // root when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break.
    int id;
    // Lookups run btn_information, btn_ok, iv_ringing, tv_system_message_content,
    // tv_system_message_topic. For example, if both buttons are found but iv_ringing is not, the
    // block exits with id equal to R.id.iv_ringing, and the two text views are never searched.
    missingId: {
      id = R.id.btn_information;
      MaterialButton btnInformation = rootView.findViewById(id);
      if (btnInformation == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_ringing;
      ImageView ivRinging = rootView.findViewById(id);
      if (ivRinging == null) {
        break missingId;
      }

      id = R.id.tv_system_message_content;
      TextView tvSystemMessageContent = rootView.findViewById(id);
      if (tvSystemMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_system_message_topic;
      TextView tvSystemMessageTopic = rootView.findViewById(id);
      if (tvSystemMessageTopic == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException.
      return new ActivitySystemMessageBinding((ConstraintLayout) rootView, btnInformation, btnOk,
          ivRinging, tvSystemMessageContent, tvSystemMessageTopic);
    }
    // The resource name makes the exception identify the view by its entry name rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
