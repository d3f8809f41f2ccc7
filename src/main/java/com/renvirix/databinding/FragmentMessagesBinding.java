/*
 * Binds the fragment_messages layout, which has 17 required children under a ConstraintLayout
 * root; one of them is an included layout exposed as its own nested binding. inflate inflates the
 * layout and delegates to bind. bind looks each child up by ID, builds the nested binding as soon
 * as its view is found, and constructs this class only after every lookup has succeeded. A missing
 * view ends binding with a NullPointerException naming the first absent ID, so an instance never
 * holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * appBarConsultationDay and appBarLayout share the AppBarLayout type and differ only by ID, so
   * the layout's IDs alone decide which bar each field receives.
   */
  @NonNull
  public final AppBarLayout appBarConsultationDay;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnPlanMeetings;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CardView cvCurrentFilter;

  @NonNull
  public final CardView cvParentTeacherMeeting;

  @NonNull
  public final FloatingActionButton fabAddMenuMessages;

  @NonNull
  public final ImageView ivEmptyListIcon;

  /**
   * Holds a binding for the included toolbar layout, not a plain view. Its own fields give access
   * to that layout's children, and it is created during bind.
   */
  @NonNull
  public final LayoutMainFragmentToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llEmptyListLayout;

  @NonNull
  public final RecyclerView rvMessagesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvCurrentFilter;

  @NonNull
  public final TextView tvEmptyListText;

  @NonNull
  public final TextView tvParentTeacherMeetingHeader;

  @NonNull
  public final LinearLayout vgParentTeacherMeeting;

  /**
   * Private, so instances come only from bind. Every argument is stored unchanged, with the
   * toolbar already wrapped in its binding.
   */
  private FragmentMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarConsultationDay, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton btnPlanMeetings,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CardView cvCurrentFilter, @NonNull CardView cvParentTeacherMeeting,
      @NonNull FloatingActionButton fabAddMenuMessages, @NonNull ImageView ivEmptyListIcon,
      @NonNull LayoutMainFragmentToolbarBinding layoutToolbar,
      @NonNull LinearLayout llEmptyListLayout, @NonNull RecyclerView rvMessagesList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tlTabs,
      @NonNull TextView tvCurrentFilter, @NonNull TextView tvEmptyListText,
      @NonNull TextView tvParentTeacherMeetingHeader,
      @NonNull LinearLayout vgParentTeacherMeeting) {
    this.rootView = rootView;
    this.appBarConsultationDay = appBarConsultationDay;
    this.appBarLayout = appBarLayout;
    this.btnPlanMeetings = btnPlanMeetings;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.cvCurrentFilter = cvCurrentFilter;
    this.cvParentTeacherMeeting = cvParentTeacherMeeting;
    this.fabAddMenuMessages = fabAddMenuMessages;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.layoutToolbar = layoutToolbar;
    this.llEmptyListLayout = llEmptyListLayout;
    this.rvMessagesList = rvMessagesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlTabs = tlTabs;
    this.tvCurrentFilter = tvCurrentFilter;
    this.tvEmptyListText = tvEmptyListText;
    this.tvParentTeacherMeetingHeader = tvParentTeacherMeetingHeader;
    this.vgParentTeacherMeeting = vgParentTeacherMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-generated layout params and remains detached
   * until the caller attaches it.
   */
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, LayoutInflater would return
    // parent rather than the inflated layout, and bind would then search parent's tree and cast it
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    // Attaching after inflation keeps root as the view bound below. parent must be non-null in
    // this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out past the return, and id still holds the ID that
    // failed, which is resolved to a name after the block.
    missingId: {
      id = R.id.app_bar_consultation_day;
      AppBarLayout appBarConsultationDay = rootView.findViewById(id);
      if (appBarConsultationDay == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_plan_meetings;
      MaterialButton btnPlanMeetings = rootView.findViewById(id);
      if (btnPlanMeetings == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.cv_current_filter;
      CardView cvCurrentFilter = rootView.findViewById(id);
      if (cvCurrentFilter == null) {
        break missingId;
      }

      id = R.id.cv_parent_teacher_meeting;
      CardView cvParentTeacherMeeting = rootView.findViewById(id);
      if (cvParentTeacherMeeting == null) {
        break missingId;
      }

      id = R.id.fab_add_menu_messages;
      FloatingActionButton fabAddMenuMessages = rootView.findViewById(id);
      if (fabAddMenuMessages == null) {
        break missingId;
      }

      id = R.id.iv_empty_list_icon;
      ImageView ivEmptyListIcon = rootView.findViewById(id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      // The include is found like any other view, by its ID. Once it is non-null it is wrapped at
      // once with LayoutMainFragmentToolbarBinding.bind, so that call runs before the lookups that
      // follow it in this block.
      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutMainFragmentToolbarBinding binding_layoutToolbar = LayoutMainFragmentToolbarBinding.bind(layoutToolbar);

      id = R.id.ll_empty_list_layout;
      LinearLayout llEmptyListLayout = rootView.findViewById(id);
      if (llEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.rv_messages_list;
      RecyclerView rvMessagesList = rootView.findViewById(id);
      if (rvMessagesList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_current_filter;
      TextView tvCurrentFilter = rootView.findViewById(id);
      if (tvCurrentFilter == null) {
        break missingId;
      }

      id = R.id.tv_empty_list_text;
      TextView tvEmptyListText = rootView.findViewById(id);
      if (tvEmptyListText == null) {
        break missingId;
      }

      id = R.id.tv_parent_teacher_meeting_header;
      TextView tvParentTeacherMeetingHeader = rootView.findViewById(id);
      if (tvParentTeacherMeetingHeader == null) {
        break missingId;
      }

      id = R.id.vg_parent_teacher_meeting;
      LinearLayout vgParentTeacherMeeting = rootView.findViewById(id);
      if (vgParentTeacherMeeting == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. The nested toolbar binding is passed in place
      // of its raw view, and the cast requires rootView to be a ConstraintLayout.
      return new FragmentMessagesBinding((ConstraintLayout) rootView, appBarConsultationDay,
          appBarLayout, btnPlanMeetings, collapsingToolbarLayout, cvCurrentFilter,
          cvParentTeacherMeeting, fabAddMenuMessages, ivEmptyListIcon, binding_layoutToolbar,
          llEmptyListLayout, rvMessagesList, swipeRefreshLayout, tlTabs, tvCurrentFilter,
          tvEmptyListText, tvParentTeacherMeetingHeader, vgParentTeacherMeeting);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // package:id/rv_messages_list when the list is absent, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
