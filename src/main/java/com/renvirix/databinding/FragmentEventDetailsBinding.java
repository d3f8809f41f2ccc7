/*
 * Holds direct references to the views of the fragment_event_details layout, so callers can reach
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * builds the view tree and passes it to bind, or by calling bind on a tree that is already
 * inflated. bind looks up each of the fourteen child views by ID and only then runs the private
 * constructor. An instance therefore exists only when every required view was found, and because
 * the fields are final, the references never change afterwards.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentEventDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView attendanceCard;

  @NonNull
  public final LinearLayout attendeesList;

  @NonNull
  public final LinearLayout attendingParentsContainer;

  @NonNull
  public final TextView attendingParentsCount;

  @NonNull
  public final LinearLayout attendingPupilsContainer;

  @NonNull
  public final TextView attendingPupilsCount;

  @NonNull
  public final TextView attendingPupilsLabel;

  /**
   * bind casts the found view to MaterialButton, so the layout element with this ID must be a
   * MaterialButton or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnVideoLesson;

  @NonNull
  public final TextView listAttendeesTitleTextView;

  @NonNull
  public final TextView noAttendees;

  @NonNull
  public final ScrollView svAttendance;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvParentRegistrationOpenUntil;

  @NonNull
  public final TextView tvPupilRegistrationOpenUntil;

  /**
   * Only bind calls this constructor, and only after each argument has passed its null check.
   */
  private FragmentEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView attendanceCard, @NonNull LinearLayout attendeesList,
      @NonNull LinearLayout attendingParentsContainer, @NonNull TextView attendingParentsCount,
      @NonNull LinearLayout attendingPupilsContainer, @NonNull TextView attendingPupilsCount,
      @NonNull TextView attendingPupilsLabel, @NonNull MaterialButton btnVideoLesson,
      @NonNull TextView listAttendeesTitleTextView, @NonNull TextView noAttendees,
      @NonNull ScrollView svAttendance, @NonNull TabLayout tlTabs,
      @NonNull TextView tvParentRegistrationOpenUntil,
      @NonNull TextView tvPupilRegistrationOpenUntil) {
    this.rootView = rootView;
    this.attendanceCard = attendanceCard;
    this.attendeesList = attendeesList;
    this.attendingParentsContainer = attendingParentsContainer;
    this.attendingParentsCount = attendingParentsCount;
    this.attendingPupilsContainer = attendingPupilsContainer;
    this.attendingPupilsCount = attendingPupilsCount;
    this.attendingPupilsLabel = attendingPupilsLabel;
    this.btnVideoLesson = btnVideoLesson;
    this.listAttendeesTitleTextView = listAttendeesTitleTextView;
    this.noAttendees = noAttendees;
    this.svAttendance = svAttendance;
    this.tlTabs = tlTabs;
    this.tvParentRegistrationOpenUntil = tvParentRegistrationOpenUntil;
    this.tvPupilRegistrationOpenUntil = tvPupilRegistrationOpenUntil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-specific layout params and is not
    // attached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is still
    // passed so LayoutInflater can build layout params that match the parent's type; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, the addView call
    // below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailsBinding bind(@NonNull View rootView) {
    // Set to each ID just before that ID is looked up, so at any break it holds the ID of the view
    // that was not found.
    int id;
    // Any break skips the return and falls through to the throw below; only a run in which all
    // fourteen lookups succeed reaches the constructor.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. For example, if
      // attendance_card is present but attendees_list is absent, id is R.id.attendees_list at the
      // break, the later views are never searched, and the message names only attendees_list.
      id = R.id.attendance_card;
      // findViewById searches rootView and its descendants. A found view of the wrong type throws
      // ClassCastException from the cast, which is separate from the missing-view path.
      CardView attendanceCard = (CardView) rootView.findViewById(id);
      if (attendanceCard == null) {
        break missingId;
      }

      id = R.id.attendees_list;
      LinearLayout attendeesList = (LinearLayout) rootView.findViewById(id);
      if (attendeesList == null) {
        break missingId;
      }

      id = R.id.attending_parents_container;
      LinearLayout attendingParentsContainer = (LinearLayout) rootView.findViewById(id);
      if (attendingParentsContainer == null) {
        break missingId;
      }

      id = R.id.attending_parents_count;
      TextView attendingParentsCount = (TextView) rootView.findViewById(id);
      if (attendingParentsCount == null) {
        break missingId;
      }

      id = R.id.attending_pupils_container;
      LinearLayout attendingPupilsContainer = (LinearLayout) rootView.findViewById(id);
      if (attendingPupilsContainer == null) {
        break missingId;
      }

      id = R.id.attending_pupils_count;
      TextView attendingPupilsCount = (TextView) rootView.findViewById(id);
      if (attendingPupilsCount == null) {
        break missingId;
      }

      id = R.id.attending_pupils_label;
      TextView attendingPupilsLabel = (TextView) rootView.findViewById(id);
      if (attendingPupilsLabel == null) {
        break missingId;
      }

      id = R.id.btn_video_lesson;
      MaterialButton btnVideoLesson = (MaterialButton) rootView.findViewById(id);
      if (btnVideoLesson == null) {
        break missingId;
      }

      id = R.id.list_attendees_title_text_view;
      TextView listAttendeesTitleTextView = (TextView) rootView.findViewById(id);
      if (listAttendeesTitleTextView == null) {
        break missingId;
      }

      id = R.id.no_attendees;
      TextView noAttendees = (TextView) rootView.findViewById(id);
      if (noAttendees == null) {
        break missingId;
      }

      id = R.id.sv_attendance;
      ScrollView svAttendance = (ScrollView) rootView.findViewById(id);
      if (svAttendance == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = (TabLayout) rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_parent_registration_open_until;
      TextView tvParentRegistrationOpenUntil = (TextView) rootView.findViewById(id);
      if (tvParentRegistrationOpenUntil == null) {
        break missingId;
      }

      id = R.id.tv_pupil_registration_open_until;
      TextView tvPupilRegistrationOpenUntil = (TextView) rootView.findViewById(id);
      if (tvPupilRegistrationOpenUntil == null) {
        break missingId;
      }

      // If bind is given a root that is not a ConstraintLayout, this cast throws
      // ClassCastException even though every child was found.
      return new FragmentEventDetailsBinding((ConstraintLayout) rootView, attendanceCard,
          attendeesList, attendingParentsContainer, attendingParentsCount,
          attendingPupilsContainer, attendingPupilsCount, attendingPupilsLabel, btnVideoLesson,
          listAttendeesTitleTextView, noAttendees, svAttendance, tlTabs,
          tvParentRegistrationOpenUntil, tvPupilRegistrationOpenUntil);
    }
    // Converts the numeric ID into its full resource name for the message, in the form
    // "com.renvirix:id/tl_tabs".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers of bind
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
