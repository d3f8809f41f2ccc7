/*
 * Binds EditEventMessageParticipationFragment to its layout and forwards user actions to it.
 * Pupils and parents each get the same set of views: a participant count label with a clear
 * button, a registration-until label with a clear button, an invite switch with a Group, and a
 * clickable view for each of the two values. An online video lesson switch, a hint and a remaining
 * units label complete it. Clicks use debounced listeners, and switches forward only their new
 * checked state.
 */
package com.renvirix.presentation.screen.message.event.step;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditEventMessageParticipationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it, clears it, and throws if
   * it was already null.
   */
  private EditEventMessageParticipationFragment target;

  /**
   * The next eleven fields hold every view that received a listener, in the order the constructor
   * binds them; each is set once there and nulled in unbind after its listener is removed.
   */
  private View view7f090233;

  private View view7f090235;

  private View view7f090446;

  private View view7f090232;

  private View view7f090234;

  private View view7f090445;

  private View view7f090448;

  private View view7f09011e;

  private View view7f09012c;

  private View view7f09011d;

  private View view7f090128;

  public EditEventMessageParticipationFragment_ViewBinding(
      final EditEventMessageParticipationFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // All lookups search the given source view, so the layout holding every one of these ids must
    // already be inflated; any missing id throws IllegalStateException naming the field.
    target.tvNumberOfPupilParticipants = Utils.findRequiredViewAsType(source, R.id.tv_number_of_pupil_participants, "field 'tvNumberOfPupilParticipants'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_number_of_pupil_participants, "field 'ibClearNumberOfPupilParticipants' and method 'onClearNumberOfPupilParticipantsClicked'");
    target.ibClearNumberOfPupilParticipants = Utils.castView(view, R.id.ib_clear_number_of_pupil_participants, "field 'ibClearNumberOfPupilParticipants'", ImageButton.class);
    view7f090233 = view;
    // Clear buttons call their handler with no view or value; which value is cleared follows only
    // from which method is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearNumberOfPupilParticipantsClicked();
      }
    });
    target.tvPupilRegistrationOpenUntil = Utils.findRequiredViewAsType(source, R.id.tv_pupil_registration_open_until, "field 'tvPupilRegistrationOpenUntil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_pupil_registration_open_until, "field 'ibClearPupilRegistrationOpenUntil' and method 'onClearPupilRegistrationOpenUntilClicked'");
    target.ibClearPupilRegistrationOpenUntil = Utils.castView(view, R.id.ib_clear_pupil_registration_open_until, "field 'ibClearPupilRegistrationOpenUntil'", ImageButton.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPupilRegistrationOpenUntilClicked();
      }
    });
    // The switch is stored as a field and also gets a listener, so the fragment can read it
    // directly and is told of each change.
    view = Utils.findRequiredView(source, R.id.sw_invite_pupils, "field 'swInvitePupils' and method 'onInvitePupilsCheckChanged'");
    target.swInvitePupils = Utils.castView(view, R.id.sw_invite_pupils, "field 'swInvitePupils'", SwitchCompat.class);
    view7f090446 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onInvitePupilsCheckChanged(p1);
      }
    });
    // The Group is only stored; it gets no listener, so nothing for it is held in this binding.
    target.groupInvitePupils = Utils.findRequiredViewAsType(source, R.id.group_invite_pupils, "field 'groupInvitePupils'", Group.class);
    target.tvNumberOfParentParticipants = Utils.findRequiredViewAsType(source, R.id.tv_number_of_parent_participants, "field 'tvNumberOfParentParticipants'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_number_of_parent_participants, "field 'ibClearNumberOfParentParticipants' and method 'onClearNumberOfParentParticipantsClicked'");
    target.ibClearNumberOfParentParticipants = Utils.castView(view, R.id.ib_clear_number_of_parent_participants, "field 'ibClearNumberOfParentParticipants'", ImageButton.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearNumberOfParentParticipantsClicked();
      }
    });
    target.tvParentRegistrationOpenUntil = Utils.findRequiredViewAsType(source, R.id.tv_parent_registration_open_until, "field 'tvParentRegistrationOpenUntil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_parent_registration_open_until, "field 'ibClearParentRegistrationOpenUntil' and method 'onClearParentRegistrationOpenUntilClicked'");
    target.ibClearParentRegistrationOpenUntil = Utils.castView(view, R.id.ib_clear_parent_registration_open_until, "field 'ibClearParentRegistrationOpenUntil'", ImageButton.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearParentRegistrationOpenUntilClicked();
      }
    });
    // The parent switch mirrors the pupil switch above, with its own listener instance and its own
    // held view, view7f090445.
    view = Utils.findRequiredView(source, R.id.sw_invite_parents, "field 'swInviteParents' and method 'onInviteParentsCheckChanged'");
    target.swInviteParents = Utils.castView(view, R.id.sw_invite_parents, "field 'swInviteParents'", SwitchCompat.class);
    view7f090445 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onInviteParentsCheckChanged(p1);
      }
    });
    target.groupInviteParents = Utils.findRequiredViewAsType(source, R.id.group_invite_parents, "field 'groupInviteParents'", Group.class);
    // The video lesson switch forwards to onVideoLessonCheckChanged, whose name differs from the
    // field name swOnlineVideoLesson.
    view = Utils.findRequiredView(source, R.id.sw_online_video_lesson, "field 'swOnlineVideoLesson' and method 'onVideoLessonCheckChanged'");
    target.swOnlineVideoLesson = Utils.castView(view, R.id.sw_online_video_lesson, "field 'swOnlineVideoLesson'", SwitchCompat.class);
    view7f090448 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onVideoLessonCheckChanged(p1);
      }
    });
    // The hint and remaining units labels receive no listeners, so unbind only nulls them.
    target.tvOnlineEventHint = Utils.findRequiredViewAsType(source, R.id.tv_online_event_hint, "field 'tvOnlineEventHint'", TextView.class);
    target.tvRemainingUnits = Utils.findRequiredViewAsType(source, R.id.tv_remaining_units, "field 'tvRemainingUnits'", TextView.class);
    // The four clickable views from here on are bound only for their click handlers, so they have
    // no fragment field and are held only by this binding.
    view = Utils.findRequiredView(source, R.id.cl_number_of_pupil_participants, "method 'onNumberOfPupilParticipantsClicked'");
    view7f09011e = view;
    // Debouncing ignores a repeat tap that comes before the main thread re-enables clicks, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberOfPupilParticipantsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pupil_registration_open_until, "method 'onPupilRegistrationOpenUntilClicked'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPupilRegistrationOpenUntilClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_number_of_parent_participants, "method 'onNumberOfParentParticipantsClicked'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberOfParentParticipantsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_parent_registration_open_until, "method 'onParentRegistrationOpenUntilClicked'");
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentRegistrationOpenUntilClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditEventMessageParticipationFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the listener cleanup below uses this binding's own
    // references, so it does not depend on these.
    target.toolbar = null;
    target.clRoot = null;
    target.tvNumberOfPupilParticipants = null;
    target.ibClearNumberOfPupilParticipants = null;
    target.tvPupilRegistrationOpenUntil = null;
    target.ibClearPupilRegistrationOpenUntil = null;
    target.swInvitePupils = null;
    target.groupInvitePupils = null;
    target.tvNumberOfParentParticipants = null;
    target.ibClearNumberOfParentParticipants = null;
    target.tvParentRegistrationOpenUntil = null;
    target.ibClearParentRegistrationOpenUntil = null;
    target.swInviteParents = null;
    target.groupInviteParents = null;
    target.swOnlineVideoLesson = null;
    target.tvOnlineEventHint = null;
    target.tvRemainingUnits = null;

    // Listeners come off in the order they were attached. Click views get a null click listener
    // and the three switches a null checked-change listener, so later taps or toggles no longer
    // reach the fragment.
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    ((CompoundButton) view7f090446).setOnCheckedChangeListener(null);
    view7f090446 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    ((CompoundButton) view7f090445).setOnCheckedChangeListener(null);
    view7f090445 = null;
    ((CompoundButton) view7f090448).setOnCheckedChangeListener(null);
    view7f090448 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
  }
}
