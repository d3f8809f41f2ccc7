/*
 * Binds the children of the layout_create_message_absence layout to typed, final fields so callers
 * need no lookups of their own. Both inflate overloads turn the layout resource into a view tree
 * and hand its root to bind. bind finds each required child by id and passes them all to the
 * private constructor, or stops at the first one absent and throws. The resulting object only
 * holds these references and changes nothing in the views.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LayoutCreateMessageAbsenceBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView absenceDateFrom;

  @NonNull
  public final AppCompatTextView absenceDateUntil;

  @NonNull
  public final ConstraintLayout absenceFromView;

  @NonNull
  public final AppCompatTextView absenceTimeFrom;

  @NonNull
  public final AppCompatTextView absenceTimeUntil;

  @NonNull
  public final ConstraintLayout absenceUntilView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * Barrier and the three Guideline fields are ConstraintLayout helpers that only position other
   * children and draw nothing, yet bind still requires each of them to be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Spinner spReason;

  @NonNull
  public final SwitchMaterial switchAbsenceAllDay;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView tvAbsenceInfo;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every reference has been checked for null; it
   * just stores them.
   */
  private LayoutCreateMessageAbsenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView absenceDateFrom, @NonNull AppCompatTextView absenceDateUntil,
      @NonNull ConstraintLayout absenceFromView, @NonNull AppCompatTextView absenceTimeFrom,
      @NonNull AppCompatTextView absenceTimeUntil, @NonNull ConstraintLayout absenceUntilView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull Barrier barrier, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView imageView, @NonNull Spinner spReason,
      @NonNull SwitchMaterial switchAbsenceAllDay, @NonNull TextView textView,
      @NonNull AppCompatTextView tvAbsenceInfo, @NonNull View view) {
    this.rootView = rootView;
    this.absenceDateFrom = absenceDateFrom;
    this.absenceDateUntil = absenceDateUntil;
    this.absenceFromView = absenceFromView;
    this.absenceTimeFrom = absenceTimeFrom;
    this.absenceTimeUntil = absenceTimeUntil;
    this.absenceUntilView = absenceUntilView;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.barrier = barrier;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView = imageView;
    this.spReason = spReason;
    this.switchAbsenceAllDay = switchAbsenceAllDay;
    this.textView = textView;
    this.tvAbsenceInfo = tvAbsenceInfo;
    this.view = view;
  }

  /**
   * Returns the exact ConstraintLayout passed to bind, the tree in which every field was found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutCreateMessageAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater build layout params that fit that
   * parent, while this method does the insertion itself. When attachToParent is true, parent must
   * not be null, because addView is called on it and appends the view after parent's existing
   * children before bind runs.
   */
  @NonNull
  public static LayoutCreateMessageAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_create_message_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so rootView may come from inflate or
   * from a tree that is already attached, as long as its top view is a ConstraintLayout.
   */
  @NonNull
  public static LayoutCreateMessageAbsenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id it is about to look up before calling findViewById, so a break
    // carries exactly that id out of the block. The order of the steps decides which id is
    // reported: with both sp_reason and tv_absence_info absent, only sp_reason is named.
    missingId: {
      id = R.id.absence_date_from;
      AppCompatTextView absenceDateFrom = rootView.findViewById(id);
      if (absenceDateFrom == null) {
        break missingId;
      }

      id = R.id.absence_date_until;
      AppCompatTextView absenceDateUntil = rootView.findViewById(id);
      if (absenceDateUntil == null) {
        break missingId;
      }

      id = R.id.absence_from_view;
      ConstraintLayout absenceFromView = rootView.findViewById(id);
      if (absenceFromView == null) {
        break missingId;
      }

      id = R.id.absence_time_from;
      AppCompatTextView absenceTimeFrom = rootView.findViewById(id);
      if (absenceTimeFrom == null) {
        break missingId;
      }

      id = R.id.absence_time_until;
      AppCompatTextView absenceTimeUntil = rootView.findViewById(id);
      if (absenceTimeUntil == null) {
        break missingId;
      }

      id = R.id.absence_until_view;
      ConstraintLayout absenceUntilView = rootView.findViewById(id);
      if (absenceUntilView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = rootView.findViewById(id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sp_reason;
      Spinner spReason = rootView.findViewById(id);
      if (spReason == null) {
        break missingId;
      }

      id = R.id.switch_absence_all_day;
      SwitchMaterial switchAbsenceAllDay = rootView.findViewById(id);
      if (switchAbsenceAllDay == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_absence_info;
      AppCompatTextView tvAbsenceInfo = rootView.findViewById(id);
      if (tvAbsenceInfo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when none of the eighteen lookups returned null; the cast throws
      // ClassCastException if rootView is some other view type.
      return new LayoutCreateMessageAbsenceBinding((ConstraintLayout) rootView, absenceDateFrom,
          absenceDateUntil, absenceFromView, absenceTimeFrom, absenceTimeUntil, absenceUntilView,
          appCompatTextView, appCompatTextView2, barrier, guideline, guideline2, guideline3,
          imageView, spReason, switchAbsenceAllDay, textView, tvAbsenceInfo, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry, such as absence_time_until, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, instead of leaving a null in a field marked
    // NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
