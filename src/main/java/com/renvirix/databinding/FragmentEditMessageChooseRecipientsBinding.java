/*
 * Gives a fragment typed access to the fragment_edit_message_choose_recipients layout, whose root
 * is a ConstraintLayout rather than a LinearLayout. Both inflate overloads end in bind, which
 * resolves thirteen ids in a fixed order and passes the results to the private constructor;
 * callers then read the public fields directly. bind also works on a root inflated elsewhere, as
 * long as it holds every id and is itself a ConstraintLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of fragment_edit_message_choose_recipients. bind builds it only when all thirteen
 * views are found, so every field below is non-null for the life of the instance.
 */
public final class FragmentEditMessageChooseRecipientsBinding implements ViewBinding {
  /**
   * Returned by getRoot as its declared ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with this id whose class is not an AppCompatCheckBox fails bind with ClassCastException
   * rather than being stored.
   */
  @NonNull
  public final AppCompatCheckBox cbAnswers;

  @NonNull
  public final AppCompatCheckBox cbPublic;

  @NonNull
  public final AppCompatCheckBox cbSignature;

  @NonNull
  public final CardView cvMessageSettings;

  /**
   * Declared as plain View, so a view of any class with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * tvEmptyText1 and tvEmptyText2 are two separate required views; either one missing fails bind.
   */
  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private with one argument per field; only bind calls it, with values already checked for null.
   */
  private FragmentEditMessageChooseRecipientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbAnswers, @NonNull AppCompatCheckBox cbPublic,
      @NonNull AppCompatCheckBox cbSignature, @NonNull CardView cvMessageSettings,
      @NonNull View divider, @NonNull FrameLayout flContainer, @NonNull LinearLayout llPlaceholder,
      @NonNull RecyclerView rvParticipants, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cbAnswers = cbAnswers;
    this.cbPublic = cbPublic;
    this.cbSignature = cbSignature;
    this.cvMessageSettings = cvMessageSettings;
    this.divider = divider;
    this.flContainer = flContainer;
    this.llPlaceholder = llPlaceholder;
    this.rvParticipants = rvParticipants;
    this.swRefresh = swRefresh;
    this.toolbar = toolbar;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentEditMessageChooseRecipientsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMessageChooseRecipientsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. addView below attaches
    // it; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_message_choose_recipients, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMessageChooseRecipientsBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing view leaves the block with its id.
    int id;
    missingId: {
      // First lookup; if cb_answers is absent, nothing else is searched and the exception names
      // cb_answers.
      id = R.id.cb_answers;
      AppCompatCheckBox cbAnswers = rootView.findViewById(id);
      if (cbAnswers == null) {
        break missingId;
      }

      id = R.id.cb_public;
      AppCompatCheckBox cbPublic = rootView.findViewById(id);
      if (cbPublic == null) {
        break missingId;
      }

      id = R.id.cb_signature;
      AppCompatCheckBox cbSignature = rootView.findViewById(id);
      if (cbSignature == null) {
        break missingId;
      }

      // Found directly from the root even when nested inside another field's view, because
      // findViewById searches the whole subtree.
      id = R.id.cv_message_settings;
      CardView cvMessageSettings = rootView.findViewById(id);
      if (cvMessageSettings == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      // bind only finds the RecyclerView; it sets no adapter or layout manager.
      id = R.id.rv_participants;
      RecyclerView rvParticipants = rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = rootView.findViewById(id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = rootView.findViewById(id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all thirteen views, this one included, were found.
      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentEditMessageChooseRecipientsBinding((ConstraintLayout) rootView, cbAnswers,
          cbPublic, cbSignature, cvMessageSettings, divider, flContainer, llPlaceholder,
          rvParticipants, swRefresh, toolbar, tvEmptyText1, tvEmptyText2, tvSelectAll);
    }
    // id still holds the last lookup, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see an unchecked NullPointerException, so a failed bind need not be declared or
    // caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
