/*
 * Binds the eight required children of the layout_create_message_normal layout to final fields.
 * These are edit fields for a topic and a message, a template image, attachment and date texts, a
 * topic label, its LinearLayout group and a divider. Both inflate overloads inflate the resource
 * and pass its root to bind. bind looks each id up in field order and constructs the binding only
 * when all are found; otherwise it throws naming the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.EditTextWithSelectionFix;

public final class LayoutCreateMessageNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditTextWithSelectionFix etMessage;

  @NonNull
  public final AppCompatEditText etTopic;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvTopicLabel;

  @NonNull
  public final LinearLayout vgTopic;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private LayoutCreateMessageNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditTextWithSelectionFix etMessage,
      @NonNull AppCompatEditText etTopic, @NonNull ImageView ivTemplate,
      @NonNull TextView tvAttachments, @NonNull TextView tvDate,
      @NonNull AppCompatTextView tvTopicLabel, @NonNull LinearLayout vgTopic) {
    this.rootView = rootView;
    this.divider = divider;
    this.etMessage = etMessage;
    this.etTopic = etTopic;
    this.ivTemplate = ivTemplate;
    this.tvAttachments = tvAttachments;
    this.tvDate = tvDate;
    this.tvTopicLabel = tvTopicLabel;
    this.vgTopic = vgTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root has no container
   * layout params until the caller adds it.
   */
  @NonNull
  public static LayoutCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent feeds the inflater's layout-param choice even when attachToParent is false; when it is
   * true, parent must be non-null since addView is called on it.
   */
  @NonNull
  public static LayoutCreateMessageNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_create_message_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView and its descendants; if two views share an id, findViewById returns
   * whichever it reaches first, so ids must be unique within this tree.
   */
  @NonNull
  public static LayoutCreateMessageNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break reports that view. For example,
    // with etTopic missing, divider and etMessage pass, and the exception names etTopic even if
    // later ids are also absent.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditTextWithSelectionFix etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etTopic;
      AppCompatEditText etTopic = rootView.findViewById(id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.ivTemplate;
      ImageView ivTemplate = rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.tvAttachments;
      TextView tvAttachments = rootView.findViewById(id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_topic_label;
      AppCompatTextView tvTopicLabel = rootView.findViewById(id);
      if (tvTopicLabel == null) {
        break missingId;
      }

      id = R.id.vgTopic;
      LinearLayout vgTopic = rootView.findViewById(id);
      if (vgTopic == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new LayoutCreateMessageNormalBinding((ConstraintLayout) rootView, divider, etMessage,
          etTopic, ivTemplate, tvAttachments, tvDate, tvTopicLabel, vgTopic);
    }
    // Converts the int id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
