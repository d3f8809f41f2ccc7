/*
 * Wraps the activity_edit_discussion layout: the static factories inflate it, then bind resolves
 * four required child views by id and stores them in final public fields, so callers never look
 * them up themselves. A missing view stops construction with a NullPointerException carrying that
 * view's resource name, and a root that is not a LinearLayout fails the cast in bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

import com.renvirix.R;

/**
 * Binding for activity_edit_discussion: toolbar, topic and first-message fields and the participants list.
 */
public final class ActivityEditDiscussionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTopic;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the only caller, passing views it has already checked for null.
   */
  private ActivityEditDiscussionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTopic, @NonNull RecyclerView rvParticipants,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTopic = etTopic;
    this.rvParticipants = rvParticipants;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_edit_discussion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; addView attaches the root after it is fully inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDiscussionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_topic;
      EditText etTopic = rootView.findViewById(id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      // Checked last; if et_content is missing as well, the message names et_content, since
      // lookups stop at the first gap.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditDiscussionBinding((LinearLayout) rootView, etContent, etTopic,
          rvParticipants, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
