/*
 * Holds typed references to the views of the fragment_child_class_info layout, so callers can
 * reach them without their own findViewById calls. Both inflate methods inflate the layout and end
 * in bind, and a caller can also pass an already inflated root straight to bind. bind looks up
 * each required view by id under the root and fails with the id of the first one it cannot find.
 * Otherwise it passes them all to the private constructor, and the object then only hands out
 * those same references and the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.ExpandableHeightListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentChildClassInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarClassInfoFragment;

  @NonNull
  public final CardView cvChildClassCard;

  @NonNull
  public final CardView cvChildTeacherCard;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ExpandableHeightListView lvTeachersList;

  @NonNull
  public final SwipeRefreshLayout srlRefreshClassInfo;

  @NonNull
  public final ScrollView svScrollClassInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvChildClassLabel;

  @NonNull
  public final AppCompatTextView tvChildClassName;

  @NonNull
  public final AppCompatTextView tvChildLabel;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check before it is stored.
   */
  private FragmentChildClassInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarClassInfoFragment, @NonNull CardView cvChildClassCard,
      @NonNull CardView cvChildTeacherCard, @NonNull ImageView ivLogo,
      @NonNull ExpandableHeightListView lvTeachersList,
      @NonNull SwipeRefreshLayout srlRefreshClassInfo, @NonNull ScrollView svScrollClassInfo,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvChildClassLabel,
      @NonNull AppCompatTextView tvChildClassName, @NonNull AppCompatTextView tvChildLabel) {
    this.rootView = rootView;
    this.appBarClassInfoFragment = appBarClassInfoFragment;
    this.cvChildClassCard = cvChildClassCard;
    this.cvChildTeacherCard = cvChildTeacherCard;
    this.ivLogo = ivLogo;
    this.lvTeachersList = lvTeachersList;
    this.srlRefreshClassInfo = srlRefreshClassInfo;
    this.svScrollClassInfo = svScrollClassInfo;
    this.toolbar = toolbar;
    this.tvChildClassLabel = tvChildClassLabel;
    this.tvChildClassName = tvChildClassName;
    this.tvChildLabel = tvChildLabel;
  }

  /**
   * Narrows ViewBinding.getRoot from View to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not apply the root's layout_ attributes from the
   * XML and the view is attached nowhere.
   */
  @NonNull
  public static FragmentChildClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildClassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, and a
    // non-null parent still supplies layout params. If attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_child_class_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildClassInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // The labelled block ends at the first view not found, and id still holds that view's id for
    // the message below. Lookups run in the order written, so if both iv_logo and toolbar are
    // absent, the message names iv_logo, which is checked first.
    missingId: {
      id = R.id.app_bar_class_info_fragment;
      AppBarLayout appBarClassInfoFragment = rootView.findViewById(id);
      if (appBarClassInfoFragment == null) {
        break missingId;
      }

      id = R.id.cv_child_class_card;
      CardView cvChildClassCard = rootView.findViewById(id);
      if (cvChildClassCard == null) {
        break missingId;
      }

      id = R.id.cv_child_teacher_card;
      CardView cvChildTeacherCard = rootView.findViewById(id);
      if (cvChildTeacherCard == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lv_teachers_list;
      ExpandableHeightListView lvTeachersList = rootView.findViewById(id);
      if (lvTeachersList == null) {
        break missingId;
      }

      id = R.id.srl_refresh_class_info;
      SwipeRefreshLayout srlRefreshClassInfo = rootView.findViewById(id);
      if (srlRefreshClassInfo == null) {
        break missingId;
      }

      id = R.id.sv_scroll_class_info;
      ScrollView svScrollClassInfo = rootView.findViewById(id);
      if (svScrollClassInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_child_class_label;
      AppCompatTextView tvChildClassLabel = rootView.findViewById(id);
      if (tvChildClassLabel == null) {
        break missingId;
      }

      id = R.id.tv_child_class_name;
      AppCompatTextView tvChildClassName = rootView.findViewById(id);
      if (tvChildClassName == null) {
        break missingId;
      }

      id = R.id.tv_child_label;
      AppCompatTextView tvChildLabel = rootView.findViewById(id);
      if (tvChildLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when every child view was found.
      return new FragmentChildClassInfoBinding((ConstraintLayout) rootView, appBarClassInfoFragment,
          cvChildClassCard, cvChildTeacherCard, ivLogo, lvTeachersList, srlRefreshClassInfo,
          svScrollClassInfo, toolbar, tvChildClassLabel, tvChildClassName, tvChildLabel);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the error names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
