/*
 * Holds typed references to the views of the dialog_services_tutorial layout, whose root is a
 * CardView holding a pager, a tab strip, buttons and a label. Both inflate overloads inflate that
 * layout and hand the root to bind, and a caller with an already inflated root can call bind
 * directly. bind finds each child by ID in a fixed order and builds the object only when every one
 * is present. Otherwise it throws, naming the first ID it could not find. getRoot returns the
 * CardView so the caller can put the whole tree on screen.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class DialogServicesTutorialBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; the public fields are all its
   * descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vpTutorials;

  private DialogServicesTutorialBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull MaterialButton btnGetStarted,
      @NonNull TabLayout pageIndicator, @NonNull TextView tvNext, @NonNull ViewPager2 vpTutorials) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetStarted = btnGetStarted;
    this.pageIndicator = pageIndicator;
    this.tvNext = tvNext;
    this.vpTutorials = vpTutorials;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServicesTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and its XML layout_* attributes have
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServicesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and the
    // root is added by hand below. An attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_services_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServicesTutorialBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor, while id
    // still holds the ID that was not found. For example, if btn_close is found but
    // btn_get_started is not, id ends as R.id.btn_get_started and the message names that resource.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      MaterialButton btnGetStarted = rootView.findViewById(id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TabLayout pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vp_tutorials;
      ViewPager2 vpTutorials = rootView.findViewById(id);
      if (vpTutorials == null) {
        break missingId;
      }

      // Casts the root to CardView, so a root of any other type fails here with ClassCastException
      // instead of the missing-view error.
      return new DialogServicesTutorialBinding((CardView) rootView, btnClose, btnGetStarted,
          pageIndicator, tvNext, vpTutorials);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
