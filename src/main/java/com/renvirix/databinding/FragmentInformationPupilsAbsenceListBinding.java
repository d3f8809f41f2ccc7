/*
 * Binds the absence-list screen to typed fields: a LinearLayout root containing an app bar, a
 * TabLayout, a toolbar and a ViewPager. inflate builds
 * R.layout.fragment_information_pupils_absence_list and passes the result to bind. bind resolves
 * the four views by id and throws if any is absent. The tab and pager references are exposed
 * separately, and this class does not connect them to each other.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentInformationPupilsAbsenceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarPupilsFragment;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private FragmentInformationPupilsAbsenceListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarPupilsFragment, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarPupilsFragment = appBarPupilsFragment;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same LinearLayout that bind received, so callers get the concrete type without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationPupilsAbsenceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no
    // container-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationPupilsAbsenceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_information_pupils_absence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the four views is looked up on its own, so each is required even if one of them
   * contains another in the layout.
   */
  @NonNull
  public static FragmentInformationPupilsAbsenceListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_pupils_fragment;
      AppBarLayout appBarPupilsFragment = rootView.findViewById(id);
      if (appBarPupilsFragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so the constructor's @NonNull
      // parameters hold.
      return new FragmentInformationPupilsAbsenceListBinding((LinearLayout) rootView,
          appBarPupilsFragment, tabs, toolbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
