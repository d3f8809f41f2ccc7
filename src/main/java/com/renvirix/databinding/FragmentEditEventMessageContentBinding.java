/*
 * Wraps the fragment_edit_event_message_content layout, a LinearLayout root holding a toolbar,
 * topic and message fields, from and until date rows with labels and ImageViews, dividers and
 * guidelines. The inflate overloads build the tree and delegate to bind. bind resolves eighteen
 * views under the root in a fixed order and passes them to the private constructor. Callers read
 * the public final fields afterwards. Any view absent from the tree stops bind with a
 * NullPointerException before a binding exists.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.EditTextWithSelectionFix;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentEditEventMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class for divider1 to divider3; no cast can fail
   * for them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Declared as EditTextWithSelectionFix, so the view with ID et_message must be that class or a
   * subclass of it.
   */
  @NonNull
  public final EditTextWithSelectionFix etMessage;

  @NonNull
  public final AppCompatEditText etTopic;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivFromCalendar;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivUntilCalendar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFromDate;

  @NonNull
  public final AppCompatTextView tvFromLabel;

  @NonNull
  public final AppCompatTextView tvUntilDate;

  @NonNull
  public final AppCompatTextView tvUntilLabel;

  /**
   * vgFromDate, vgTopic and vgUntilDate are containers found by ID under the root; their view
   * classes must match these field types.
   */
  @NonNull
  public final ConstraintLayout vgFromDate;

  @NonNull
  public final LinearLayout vgTopic;

  @NonNull
  public final ConstraintLayout vgUntilDate;

  private FragmentEditEventMessageContentBinding(@NonNull LinearLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull EditTextWithSelectionFix etMessage, @NonNull AppCompatEditText etTopic,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView ivFromCalendar, @NonNull ImageView ivTemplate,
      @NonNull ImageView ivUntilCalendar, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvFromDate, @NonNull AppCompatTextView tvFromLabel,
      @NonNull AppCompatTextView tvUntilDate, @NonNull AppCompatTextView tvUntilLabel,
      @NonNull ConstraintLayout vgFromDate, @NonNull LinearLayout vgTopic,
      @NonNull ConstraintLayout vgUntilDate) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etMessage = etMessage;
    this.etTopic = etTopic;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivFromCalendar = ivFromCalendar;
    this.ivTemplate = ivTemplate;
    this.ivUntilCalendar = ivUntilCalendar;
    this.toolbar = toolbar;
    this.tvFromDate = tvFromDate;
    this.tvFromLabel = tvFromLabel;
    this.tvUntilDate = tvUntilDate;
    this.tvUntilLabel = tvUntilLabel;
    this.vgFromDate = vgFromDate;
    this.vgTopic = vgTopic;
    this.vgUntilDate = vgUntilDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEventMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEventMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; parent
    // still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_edit_event_message_content, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEventMessageContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each block sets id, looks the view up among the root and its descendants, and breaks out on
    // null; id therefore holds the first absent ID in this order when control reaches the
    // exception below.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_message;
      // findViewById is generic and casts on assignment, so a view found with this ID but of
      // another class throws ClassCastException instead of being reported as missing.
      EditTextWithSelectionFix etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_topic;
      AppCompatEditText etTopic = rootView.findViewById(id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_from_calendar;
      ImageView ivFromCalendar = rootView.findViewById(id);
      if (ivFromCalendar == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_until_calendar;
      ImageView ivUntilCalendar = rootView.findViewById(id);
      if (ivUntilCalendar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If the toolbar is absent while earlier views exist, the break leaves id at R.id.toolbar
      // and the later views are never looked up.
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_from_date;
      AppCompatTextView tvFromDate = rootView.findViewById(id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_from_label;
      AppCompatTextView tvFromLabel = rootView.findViewById(id);
      if (tvFromLabel == null) {
        break missingId;
      }

      id = R.id.tv_until_date;
      AppCompatTextView tvUntilDate = rootView.findViewById(id);
      if (tvUntilDate == null) {
        break missingId;
      }

      id = R.id.tv_until_label;
      AppCompatTextView tvUntilLabel = rootView.findViewById(id);
      if (tvUntilLabel == null) {
        break missingId;
      }

      id = R.id.vg_from_date;
      ConstraintLayout vgFromDate = rootView.findViewById(id);
      if (vgFromDate == null) {
        break missingId;
      }

      id = R.id.vg_topic;
      LinearLayout vgTopic = rootView.findViewById(id);
      if (vgTopic == null) {
        break missingId;
      }

      id = R.id.vg_until_date;
      ConstraintLayout vgUntilDate = rootView.findViewById(id);
      if (vgUntilDate == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout; this is the same object that getRoot returns.
      return new FragmentEditEventMessageContentBinding((LinearLayout) rootView, divider1, divider2,
          divider3, etMessage, etTopic, guidelineEnd, guidelineStart, ivFromCalendar, ivTemplate,
          ivUntilCalendar, toolbar, tvFromDate, tvFromLabel, tvUntilDate, tvUntilLabel, vgFromDate,
          vgTopic, vgUntilDate);
    }
    // For a missing toolbar this yields a package-qualified name ending in :id/toolbar, appended
    // after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
