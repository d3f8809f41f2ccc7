/*
 * Binds the activity_choose_message_template layout to fields for a button, a LinearLayout, a
 * RecyclerView, its SwipeRefreshLayout and a toolbar. inflate creates the view tree and delegates
 * to bind. bind finds the five views by id in that order, casts the root to ConstraintLayout and
 * returns the holder. Binding is all or nothing: the first view not found ends the lookup with a
 * NullPointerException naming its id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityChooseMessageTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNewTemplate;

  @NonNull
  public final LinearLayout emptyTemplatesLayout;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that every instance comes from bind with all five views present.
   */
  private ActivityChooseMessageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNewTemplate, @NonNull LinearLayout emptyTemplatesLayout,
      @NonNull RecyclerView rvTemplates, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnNewTemplate = btnNewTemplate;
    this.emptyTemplatesLayout = emptyTemplatesLayout;
    this.rvTemplates = rvTemplates;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMessageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_choose_message_template, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMessageTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // The ids mix camelCase (btnNewTemplate, rvTemplates, swipeRefresh) and snake_case
      // (empty_templates_layout). Each must match the layout exactly, or the lookup returns null
      // and binding fails.
      id = R.id.btnNewTemplate;
      MaterialButton btnNewTemplate = rootView.findViewById(id);
      if (btnNewTemplate == null) {
        break missingId;
      }

      id = R.id.empty_templates_layout;
      LinearLayout emptyTemplatesLayout = rootView.findViewById(id);
      if (emptyTemplatesLayout == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = rootView.findViewById(id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChooseMessageTemplateBinding((ConstraintLayout) rootView, btnNewTemplate,
          emptyTemplatesLayout, rvTemplates, swipeRefresh, toolbar);
    }
    // For example, if rvTemplates is absent, id still equals R.id.rvTemplates when control leaves
    // the block, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
