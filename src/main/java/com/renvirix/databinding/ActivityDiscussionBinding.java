/*
 * Gives typed, non-null access to nine child views of the activity_discussion layout. Either
 * inflate overload inflates the layout and hands its root to bind. bind finds each view by id and
 * creates the instance only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id it could not find. bind casts the root to LinearLayout, so the layout's top
 * element must be one.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.renvirix.R;

/**
 * Binding for activity_discussion: toolbar, info line, tabs, the messages list, the video room container and the write box.
 */
public final class ActivityDiscussionBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout flVideoRoom;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so instances come only from bind after each argument has been found; the fields are
   * final and never reassigned.
   */
  private ActivityDiscussionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSend,
      @NonNull EditText etMessage, @NonNull FrameLayout flVideoRoom, @NonNull LinearLayout llWrite,
      @NonNull RecyclerView rvMessages, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull TabLayout tlTabs, @NonNull MaterialToolbar toolbar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.flVideoRoom = flVideoRoom;
    this.llWrite = llWrite;
    this.rvMessages = rvMessages;
    this.srlRefresh = srlRefresh;
    this.tlTabs = tlTabs;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_discussion, parent, false);
    if (attachToParent) {
      // Attaches after inflation; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // findViewById also matches the root itself and any descendant; a view found under this id
      // but of another class fails the assignment with ClassCastException.
      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fl_video_room;
      FrameLayout flVideoRoom = rootView.findViewById(id);
      if (flVideoRoom == null) {
        break missingId;
      }

      id = R.id.ll_write;
      LinearLayout llWrite = rootView.findViewById(id);
      if (llWrite == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = rootView.findViewById(id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDiscussionBinding((LinearLayout) rootView, btnSend, etMessage, flVideoRoom,
          llWrite, rvMessages, srlRefresh, tlTabs, toolbar, tvInfo);
    }
    // getResourceName gives the id's full type/entry name, so a layout lacking only tv_info yields
    // a message ending in id/tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
