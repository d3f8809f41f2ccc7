/*
 * Exposes the views of the message-groups layout as public final fields: a ConstraintLayout root
 * with a RecyclerView, an information text view and a TabLayout. Both inflate overloads create
 * R.layout.fragment_instant_message_groups and forward the root to bind. bind finds the three
 * children by id and only then calls the private constructor. A binding therefore always refers to
 * one complete tree, and each further inflate call yields a separate tree and a separate binding.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentInstantMessageGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView answersChatsRecyclerview;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final TabLayout tlTabs;

  private FragmentInstantMessageGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView answersChatsRecyclerview, @NonNull AppCompatTextView infoTextView,
      @NonNull TabLayout tlTabs) {
    this.rootView = rootView;
    this.answersChatsRecyclerview = answersChatsRecyclerview;
    this.infoTextView = infoTextView;
    this.tlTabs = tlTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantMessageGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantMessageGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and returning the parent. The root
    // is attached by the check below instead, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_instant_message_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantMessageGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answers_chats_recyclerview;
      RecyclerView answersChatsRecyclerview = rootView.findViewById(id);
      if (answersChatsRecyclerview == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      AppCompatTextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      // If the recycler and the info text are found but tl_tabs is not, id already holds tl_tabs
      // when the block is left, so the message reports that id.
      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      return new FragmentInstantMessageGroupsBinding((ConstraintLayout) rootView,
          answersChatsRecyclerview, infoTextView, tlTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
