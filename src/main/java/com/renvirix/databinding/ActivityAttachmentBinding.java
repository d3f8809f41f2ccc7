/*
 * Binds the activity_attachment layout, a pager of attachments with a circle page indicator, to
 * typed fields. The inflate overloads inflate the layout, attach it when asked, and pass the root
 * to bind. bind finds both children and builds the binding, or throws a NullPointerException
 * naming the first one absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentsPager;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  /**
   * Private, so instances come only from bind with both lookups already checked.
   */
  private ActivityAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentsPager, @NonNull CirclePageIndicator pageIndicator) {
    this.rootView = rootView;
    this.attachmentsPager = attachmentsPager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added through addView only when requested. A true flag with a null
    // parent fails on that call.
    View root = inflater.inflate(R.layout.activity_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block on the first one that is missing.
    int id;
    // attachments_pager is checked before page_indicator, so if both are absent the message names
    // attachments_pager.
    missingId: {
      id = R.id.attachments_pager;
      ViewPager attachmentsPager = rootView.findViewById(id);
      if (attachmentsPager == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new ActivityAttachmentBinding((ConstraintLayout) rootView, attachmentsPager,
          pageIndicator);
    }
    // id still holds the failed lookup's value, which is turned into a resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
