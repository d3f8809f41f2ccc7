/*
 * Binds the activity_abstract_carousel layout to typed fields for a pager screen with a page
 * indicator, a next label and a start button. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and then hand the root to bind. bind looks up every required child by id
 * and builds the binding only when all are found. A missing child ends in a NullPointerException
 * naming that id. The root must be a ConstraintLayout and is also exposed as clRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityAbstractCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAbstractCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetStarted, @NonNull ConstraintLayout clRoot,
      @NonNull CirclePageIndicator pageIndicator, @NonNull TextView tvNext,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.clRoot = clRoot;
    this.pageIndicator = pageIndicator;
    this.tvNext = tvNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbstractCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbstractCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built, but with attachToParent false; attaching is
    // done explicitly below. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_abstract_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbstractCarouselBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block on the first one that is missing.
    int id;
    // id is set before each lookup, so after a break it holds exactly the id that was not found.
    // If page_indicator is missing, btn_get_started passes, id becomes R.id.page_indicator, and
    // the later views are never checked.
    missingId: {
      id = R.id.btn_get_started;
      MaterialButton btnGetStarted = rootView.findViewById(id);
      if (btnGetStarted == null) {
        break missingId;
      }

      // Only a cast, with no lookup and no null check, since the root cannot be missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAbstractCarouselBinding((ConstraintLayout) rootView, btnGetStarted, clRoot,
          pageIndicator, tvNext, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
