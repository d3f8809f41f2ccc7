/*
 * Binds the activity_add_attachments layout, a screen with a toolbar, an attachment list, an
 * empty-state layout and an add-file button, to typed fields. The inflate overloads inflate the
 * layout, attach it only when asked, and pass the root to bind. bind finds the four children in a
 * fixed order and builds the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityAddAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddFile;

  @NonNull
  public final LinearLayout emptyAttachmentsLayout;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAddAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddFile, @NonNull LinearLayout emptyAttachmentsLayout,
      @NonNull RecyclerView rvAttachments, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.emptyAttachmentsLayout = emptyAttachmentsLayout;
    this.rvAttachments = rvAttachments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller, such as an activity passing
    // getRoot to setContentView, places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here so that bind always receives the inflated root. Attachment
    // then happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAttachmentsBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block on the first one that is missing.
    int id;
    // The lookup order is btnAddFile, empty_attachments_layout, rvAttachments, toolbar, so when
    // several are missing the error names the earliest in that order.
    missingId: {
      id = R.id.btnAddFile;
      MaterialButton btnAddFile = rootView.findViewById(id);
      if (btnAddFile == null) {
        break missingId;
      }

      id = R.id.empty_attachments_layout;
      LinearLayout emptyAttachmentsLayout = rootView.findViewById(id);
      if (emptyAttachmentsLayout == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = rootView.findViewById(id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which keeps every public field
      // non-null as annotated.
      return new ActivityAddAttachmentsBinding((ConstraintLayout) rootView, btnAddFile,
          emptyAttachmentsLayout, rvAttachments, toolbar);
    }
    // Reads the id value left from the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
