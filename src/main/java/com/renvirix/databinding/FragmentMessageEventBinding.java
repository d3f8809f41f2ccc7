/*
 * Gives typed, non-null access to the 21 required child views of the fragment_message_event
 * layout, found once under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be called directly on a view tree inflated elsewhere.
 * bind resolves every child by ID before it calls the private constructor, so any instance holds a
 * complete set of references and no lookup is repeated afterwards.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.travijuu.numberpicker.library.NumberPicker;

public final class FragmentMessageEventBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the very view passed to bind, not the optional
   * parent given to inflate, and bind's cast fixes its type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnJoinVideoLesson;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final CardView cvVideoLesson;

  @NonNull
  public final View divider;

  @NonNull
  public final NumberPicker numberPickerAttending;

  @NonNull
  public final RadioButton rbChildNo;

  @NonNull
  public final RadioButton rbChildYes;

  @NonNull
  public final RadioButton rbParentNo;

  @NonNull
  public final RadioButton rbParentYes;

  @NonNull
  public final RadioGroup rgChildAttend;

  @NonNull
  public final RadioGroup rgParentAttend;

  @NonNull
  public final ScrollView svAttendance;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvAttendChildTitle;

  @NonNull
  public final TextView tvAttendParentTitle;

  @NonNull
  public final TextView tvChildSpots;

  @NonNull
  public final TextView tvNumberAttending;

  @NonNull
  public final TextView tvParentRegistrationOpenUntil;

  @NonNull
  public final TextView tvParentsSpots;

  @NonNull
  public final TextView tvPupilRegistrationOpenUntil;

  @NonNull
  public final TextView tvVideoLessonStart;

  /**
   * Private, so instances come only from bind after all lookups succeed. Arguments are stored as
   * given without further checks, which is why bind passes a value only once it has proven it
   * non-null.
   */
  private FragmentMessageEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnJoinVideoLesson, @NonNull MaterialButton btnSend,
      @NonNull CardView cvVideoLesson, @NonNull View divider,
      @NonNull NumberPicker numberPickerAttending, @NonNull RadioButton rbChildNo,
      @NonNull RadioButton rbChildYes, @NonNull RadioButton rbParentNo,
      @NonNull RadioButton rbParentYes, @NonNull RadioGroup rgChildAttend,
      @NonNull RadioGroup rgParentAttend, @NonNull ScrollView svAttendance,
      @NonNull TabLayout tlTabs, @NonNull TextView tvAttendChildTitle,
      @NonNull TextView tvAttendParentTitle, @NonNull TextView tvChildSpots,
      @NonNull TextView tvNumberAttending, @NonNull TextView tvParentRegistrationOpenUntil,
      @NonNull TextView tvParentsSpots, @NonNull TextView tvPupilRegistrationOpenUntil,
      @NonNull TextView tvVideoLessonStart) {
    this.rootView = rootView;
    this.btnJoinVideoLesson = btnJoinVideoLesson;
    this.btnSend = btnSend;
    this.cvVideoLesson = cvVideoLesson;
    this.divider = divider;
    this.numberPickerAttending = numberPickerAttending;
    this.rbChildNo = rbChildNo;
    this.rbChildYes = rbChildYes;
    this.rbParentNo = rbParentNo;
    this.rbParentYes = rbParentYes;
    this.rgChildAttend = rgChildAttend;
    this.rgParentAttend = rgParentAttend;
    this.svAttendance = svAttendance;
    this.tlTabs = tlTabs;
    this.tvAttendChildTitle = tvAttendChildTitle;
    this.tvAttendParentTitle = tvAttendParentTitle;
    this.tvChildSpots = tvChildSpots;
    this.tvNumberAttending = tvNumberAttending;
    this.tvParentRegistrationOpenUntil = tvParentRegistrationOpenUntil;
    this.tvParentsSpots = tvParentsSpots;
    this.tvPupilRegistrationOpenUntil = tvPupilRegistrationOpenUntil;
    this.tvVideoLessonStart = tvVideoLessonStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. The root gets no layout params generated from
   * a container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMessageEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls parent.addView
   * directly with no null check.
   */
  @NonNull
  public static FragmentMessageEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is still used to create the root's layout
    // params, but with true LayoutInflater would return parent instead of the inflated layout, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_message_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order with findViewById, which searches rootView and all its
   * descendants. The first lookup that returns null stops the checks and is the one reported, so a
   * layout missing several views names only the earliest in this order.
   */
  @NonNull
  public static FragmentMessageEventBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labelled block and skips the return, landing on the error path with id
    // still set to the failing lookup. The label and the String declared after the block share a
    // name, which Java permits because labels live in a separate namespace.
    missingId: {
      id = R.id.btn_join_video_lesson;
      MaterialButton btnJoinVideoLesson = rootView.findViewById(id);
      if (btnJoinVideoLesson == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cv_video_lesson;
      CardView cvVideoLesson = rootView.findViewById(id);
      if (cvVideoLesson == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.number_picker_attending;
      NumberPicker numberPickerAttending = rootView.findViewById(id);
      if (numberPickerAttending == null) {
        break missingId;
      }

      id = R.id.rb_child_no;
      RadioButton rbChildNo = rootView.findViewById(id);
      if (rbChildNo == null) {
        break missingId;
      }

      id = R.id.rb_child_yes;
      RadioButton rbChildYes = rootView.findViewById(id);
      if (rbChildYes == null) {
        break missingId;
      }

      id = R.id.rb_parent_no;
      RadioButton rbParentNo = rootView.findViewById(id);
      if (rbParentNo == null) {
        break missingId;
      }

      id = R.id.rb_parent_yes;
      RadioButton rbParentYes = rootView.findViewById(id);
      if (rbParentYes == null) {
        break missingId;
      }

      id = R.id.rg_child_attend;
      RadioGroup rgChildAttend = rootView.findViewById(id);
      if (rgChildAttend == null) {
        break missingId;
      }

      id = R.id.rg_parent_attend;
      RadioGroup rgParentAttend = rootView.findViewById(id);
      if (rgParentAttend == null) {
        break missingId;
      }

      id = R.id.sv_attendance;
      ScrollView svAttendance = rootView.findViewById(id);
      if (svAttendance == null) {
        break missingId;
      }

      // tl_tabs is also looked up by the other message bindings. The search is confined to
      // rootView's tree, so only this layout's tab bar is matched.
      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_attend_child_title;
      TextView tvAttendChildTitle = rootView.findViewById(id);
      if (tvAttendChildTitle == null) {
        break missingId;
      }

      id = R.id.tv_attend_parent_title;
      TextView tvAttendParentTitle = rootView.findViewById(id);
      if (tvAttendParentTitle == null) {
        break missingId;
      }

      id = R.id.tv_child_spots;
      TextView tvChildSpots = rootView.findViewById(id);
      if (tvChildSpots == null) {
        break missingId;
      }

      id = R.id.tv_number_attending;
      TextView tvNumberAttending = rootView.findViewById(id);
      if (tvNumberAttending == null) {
        break missingId;
      }

      id = R.id.tv_parent_registration_open_until;
      TextView tvParentRegistrationOpenUntil = rootView.findViewById(id);
      if (tvParentRegistrationOpenUntil == null) {
        break missingId;
      }

      id = R.id.tv_parents_spots;
      TextView tvParentsSpots = rootView.findViewById(id);
      if (tvParentsSpots == null) {
        break missingId;
      }

      id = R.id.tv_pupil_registration_open_until;
      TextView tvPupilRegistrationOpenUntil = rootView.findViewById(id);
      if (tvPupilRegistrationOpenUntil == null) {
        break missingId;
      }

      id = R.id.tv_video_lesson_start;
      TextView tvVideoLessonStart = rootView.findViewById(id);
      if (tvVideoLessonStart == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, as when bind is handed a child view instead of the
      // layout root.
      return new FragmentMessageEventBinding((ConstraintLayout) rootView, btnJoinVideoLesson,
          btnSend, cvVideoLesson, divider, numberPickerAttending, rbChildNo, rbChildYes, rbParentNo,
          rbParentYes, rgChildAttend, rgParentAttend, svAttendance, tlTabs, tvAttendChildTitle,
          tvAttendParentTitle, tvChildSpots, tvNumberAttending, tvParentRegistrationOpenUntil,
          tvParentsSpots, tvPupilRegistrationOpenUntil, tvVideoLessonStart);
    }
    // Example: if the layout lacks btn_send, the block breaks with id equal to R.id.btn_send.
    // getResourceName turns that into a name of the form package:id/btn_send, and the message
    // becomes "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads either return a
    // complete binding or fail immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
