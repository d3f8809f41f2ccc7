/*
 * Binds the fragment_choose_participants layout. The inflate methods inflate it and hand the root
 * to bind, which finds the tab layout, toolbar and view pager by id and wraps them with the root
 * in one object. A missing view stops binding with an error naming its id, and no object is built
 * in that case.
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
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentChooseParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlChooseParticipants;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager vpChooseParticipants;

  /**
   * Only bind calls this, after all three views were found.
   */
  private FragmentChooseParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlChooseParticipants, @NonNull MaterialToolbar toolbar,
      @NonNull NonSwipeableViewPager vpChooseParticipants) {
    this.rootView = rootView;
    this.tlChooseParticipants = tlChooseParticipants;
    this.toolbar = toolbar;
    this.vpChooseParticipants = vpChooseParticipants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToParent true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_choose_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseParticipantsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // The checks run tab layout, toolbar, then view pager. The first one absent is the one
    // reported, and the later ones are not looked up.
    missingId: {
      id = R.id.tl_choose_participants;
      TabLayout tlChooseParticipants = rootView.findViewById(id);
      if (tlChooseParticipants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_choose_participants;
      NonSwipeableViewPager vpChooseParticipants = rootView.findViewById(id);
      if (vpChooseParticipants == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentChooseParticipantsBinding((LinearLayout) rootView, tlChooseParticipants,
          toolbar, vpChooseParticipants);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
