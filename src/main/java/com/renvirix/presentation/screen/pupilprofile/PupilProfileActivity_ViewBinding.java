/*
 * Binds the pupil profile screen's root layout, toolbar, tabbed view pager and progress overlay to
 * PupilProfileActivity fields, and nulls them in unbind().
 */
package com.renvirix.presentation.screen.pupilprofile;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class PupilProfileActivity_ViewBinding implements Unbinder {
  private PupilProfileActivity target;

  /**
   * Searches from the window's decor view, which works only after the activity's content view is
   * in place.
   */
  public PupilProfileActivity_ViewBinding(PupilProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PupilProfileActivity_ViewBinding(PupilProfileActivity target, View source) {
    this.target = target;

    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    // The pager must be the custom NonSwipeableViewPager class, not just any ViewPager, or the
    // typed lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pupil_profile, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_pupil_profile, "field 'tabLayout'", TabLayout.class);
    // The id is fl_progress_layout, not fl_progress as in the survey screen, so the two layouts
    // use different ids for their progress overlays.
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PupilProfileActivity target = this.target;
    // Guards against a double unbind; target is cleared before the fields so a second call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.flProgress = null;
  }
}
