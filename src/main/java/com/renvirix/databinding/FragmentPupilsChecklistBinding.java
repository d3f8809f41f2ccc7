/*
 * Binds the checklist list screen: an app bar holding an included toolbar layout, a refreshable
 * RecyclerView of checklists, a create button, and a hint area with an icon and message, under a
 * ConstraintLayout root. inflate creates the tree from the layout resource and passes it to bind;
 * bind can also wrap a tree inflated elsewhere. bind resolves each child by id in order, and the
 * included toolbar is wrapped in its own binding object, so this class exposes that nested binding
 * rather than a plain view. The instance is built only when every lookup succeeds.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPupilsChecklistBinding implements ViewBinding {
  /**
   * Layout root, handed out by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarChecklistFragment;

  @NonNull
  public final ConstraintLayout clCreateChecklistHint;

  @NonNull
  public final FloatingActionButton fabCreateChecklist;

  @NonNull
  public final ImageView ivIconCheck;

  /**
   * A binding object for the included toolbar layout, not a View; its own fields give access to
   * the toolbar's children.
   */
  @NonNull
  public final LayoutMainFragmentToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvChecklists;

  @NonNull
  public final SwipeRefreshLayout srlRefreshChecklists;

  @NonNull
  public final TextView tvHintMessage;

  /**
   * Private; bind is the only caller and supplies only non-null arguments.
   */
  private FragmentPupilsChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarChecklistFragment,
      @NonNull ConstraintLayout clCreateChecklistHint,
      @NonNull FloatingActionButton fabCreateChecklist, @NonNull ImageView ivIconCheck,
      @NonNull LayoutMainFragmentToolbarBinding layoutToolbar, @NonNull RecyclerView rvChecklists,
      @NonNull SwipeRefreshLayout srlRefreshChecklists, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.appBarChecklistFragment = appBarChecklistFragment;
    this.clCreateChecklistHint = clCreateChecklistHint;
    this.fabCreateChecklist = fabCreateChecklist;
    this.ivIconCheck = ivIconCheck;
    this.layoutToolbar = layoutToolbar;
    this.rvChecklists = rvChecklists;
    this.srlRefreshChecklists = srlRefreshChecklists;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilsChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_pupils_checklist, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilsChecklistBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Every lookup first sets id, so breaking out of this block leaves id naming the absent view;
    // later views are not checked.
    missingId: {
      id = R.id.app_bar_checklist_fragment;
      AppBarLayout appBarChecklistFragment = rootView.findViewById(id);
      if (appBarChecklistFragment == null) {
        break missingId;
      }

      id = R.id.cl_create_checklist_hint;
      ConstraintLayout clCreateChecklistHint = rootView.findViewById(id);
      if (clCreateChecklistHint == null) {
        break missingId;
      }

      id = R.id.fab_create_checklist;
      FloatingActionButton fabCreateChecklist = rootView.findViewById(id);
      if (fabCreateChecklist == null) {
        break missingId;
      }

      id = R.id.iv_icon_check;
      ImageView ivIconCheck = rootView.findViewById(id);
      if (ivIconCheck == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because only the include's id is known here; its concrete type
      // is left to the nested binding.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the checks of rv_checklists and the views after it, so anything this call
      // throws surfaces before those lookups.
      LayoutMainFragmentToolbarBinding binding_layoutToolbar = LayoutMainFragmentToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_checklists;
      RecyclerView rvChecklists = rootView.findViewById(id);
      if (rvChecklists == null) {
        break missingId;
      }

      id = R.id.srl_refresh_checklists;
      SwipeRefreshLayout srlRefreshChecklists = rootView.findViewById(id);
      if (srlRefreshChecklists == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = rootView.findViewById(id);
      if (tvHintMessage == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw toolbar view; the cast requires a ConstraintLayout
      // root or a ClassCastException follows.
      return new FragmentPupilsChecklistBinding((ConstraintLayout) rootView, appBarChecklistFragment,
          clCreateChecklistHint, fabCreateChecklist, ivIconCheck, binding_layoutToolbar,
          rvChecklists, srlRefreshChecklists, tvHintMessage);
    }
    // For example, with every earlier view present but no tv_hint_message, id equals
    // R.id.tv_hint_message here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
