/*
 * Binds a set of message action controls: two FrameLayouts, a LinearLayout, four RelativeLayout
 * blocks and four label texts. Unlike the other bindings here, the layout is inflated straight
 * into a required parent, and that parent becomes the root passed to bind. There is no overload
 * without a parent and no attach flag. bind finds the eleven children by ID beneath the parent and
 * throws on the first one that is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutMessageActionsBinding implements ViewBinding {
  /**
   * This is stored as a plain View because it is whatever view bind was given. Through inflate
   * that is the parent, so getRoot returns the parent, not a node created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RelativeLayout rlAttendancesList;

  @NonNull
  public final RelativeLayout rlDoneMessage;

  @NonNull
  public final RelativeLayout rlSignaturesList;

  @NonNull
  public final RelativeLayout rlTodoMessage;

  @NonNull
  public final TextView tvLabelAttendance;

  @NonNull
  public final TextView tvLabelDone;

  @NonNull
  public final TextView tvLabelSignatures;

  @NonNull
  public final TextView tvLabelTodo;

  /**
   * The constructor is private, so every instance passes through bind's eleven non-null checks
   * first.
   */
  private LayoutMessageActionsBinding(@NonNull View rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull LinearLayout llActions,
      @NonNull RelativeLayout rlAttendancesList, @NonNull RelativeLayout rlDoneMessage,
      @NonNull RelativeLayout rlSignaturesList, @NonNull RelativeLayout rlTodoMessage,
      @NonNull TextView tvLabelAttendance, @NonNull TextView tvLabelDone,
      @NonNull TextView tvLabelSignatures, @NonNull TextView tvLabelTodo) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.llActions = llActions;
    this.rlAttendancesList = rlAttendancesList;
    this.rlDoneMessage = rlDoneMessage;
    this.rlSignaturesList = rlSignaturesList;
    this.rlTodoMessage = rlTodoMessage;
    this.tvLabelAttendance = tvLabelAttendance;
    this.tvLabelDone = tvLabelDone;
    this.tvLabelSignatures = tvLabelSignatures;
    this.tvLabelTodo = tvLabelTodo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is rejected up front when null, since it is both where the views are added and
    // the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate adds the inflated views to parent; its return value is not used,
    // because the lookups below run against parent.
    inflater.inflate(R.layout.layout_message_actions, parent);
    // bind searches the whole of parent, including any children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutMessageActionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in declaration order, which decides the report: if fl_right and
      // tv_label_todo are both absent, the exception names fl_right.
      id = R.id.fl_left;
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = rootView.findViewById(id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.rl_attendances_list;
      RelativeLayout rlAttendancesList = rootView.findViewById(id);
      if (rlAttendancesList == null) {
        break missingId;
      }

      id = R.id.rl_done_message;
      RelativeLayout rlDoneMessage = rootView.findViewById(id);
      if (rlDoneMessage == null) {
        break missingId;
      }

      id = R.id.rl_signatures_list;
      RelativeLayout rlSignaturesList = rootView.findViewById(id);
      if (rlSignaturesList == null) {
        break missingId;
      }

      id = R.id.rl_todo_message;
      RelativeLayout rlTodoMessage = rootView.findViewById(id);
      if (rlTodoMessage == null) {
        break missingId;
      }

      id = R.id.tv_label_attendance;
      TextView tvLabelAttendance = rootView.findViewById(id);
      if (tvLabelAttendance == null) {
        break missingId;
      }

      id = R.id.tv_label_done;
      TextView tvLabelDone = rootView.findViewById(id);
      if (tvLabelDone == null) {
        break missingId;
      }

      id = R.id.tv_label_signatures;
      TextView tvLabelSignatures = rootView.findViewById(id);
      if (tvLabelSignatures == null) {
        break missingId;
      }

      id = R.id.tv_label_todo;
      TextView tvLabelTodo = rootView.findViewById(id);
      if (tvLabelTodo == null) {
        break missingId;
      }

      // The root is passed without a cast, so any View is accepted as the root here.
      return new LayoutMessageActionsBinding(rootView, flLeft, flRight, llActions,
          rlAttendancesList, rlDoneMessage, rlSignaturesList, rlTodoMessage, tvLabelAttendance,
          tvLabelDone, tvLabelSignatures, tvLabelTodo);
    }
    // The failing int ID is turned into its full resource name so the exception names the view,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
