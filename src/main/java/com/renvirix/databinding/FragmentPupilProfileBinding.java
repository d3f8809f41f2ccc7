/*
 * Gives typed access to the pupil profile layout: three cards with their text labels, and a notes
 * edit field inside its text-input wrapper, all under a ScrollView root. inflate builds the tree
 * from the layout resource and hands its root to bind, which can also be called on a tree inflated
 * elsewhere. bind finds each view by id in a fixed order and returns an instance only if all eight
 * are present; the first missing one stops it with a NullPointerException naming that id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPupilProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's outermost view, cast to ScrollView in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvContactInfo;

  @NonNull
  public final CardView cvPersonalInfo;

  @NonNull
  public final CardView cvProfileNotes;

  /**
   * The editable notes field; tilNotes below is its Material wrapper, and both are looked up
   * independently by their own ids.
   */
  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextView tvContactInfoLabel;

  @NonNull
  public final TextView tvPersonalInfoLabel;

  @NonNull
  public final TextView tvProfileNotesLabel;

  /**
   * Only bind calls this, after checking every argument, so each field is non-null for the life of
   * the object.
   */
  private FragmentPupilProfileBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvContactInfo, @NonNull CardView cvPersonalInfo,
      @NonNull CardView cvProfileNotes, @NonNull TextInputEditText etNotes,
      @NonNull TextInputLayout tilNotes, @NonNull TextView tvContactInfoLabel,
      @NonNull TextView tvPersonalInfoLabel, @NonNull TextView tvProfileNotesLabel) {
    this.rootView = rootView;
    this.cvContactInfo = cvContactInfo;
    this.cvPersonalInfo = cvPersonalInfo;
    this.cvProfileNotes = cvProfileNotes;
    this.etNotes = etNotes;
    this.tilNotes = tilNotes;
    this.tvContactInfoLabel = tvContactInfoLabel;
    this.tvPersonalInfoLabel = tvPersonalInfoLabel;
    this.tvProfileNotesLabel = tvProfileNotesLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a view that will be added to a container later: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; the parent
    // only shapes its layout params, and the optional addView follows.
    View root = inflater.inflate(R.layout.fragment_pupil_profile, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilProfileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the error
    // below, carrying in id the last id that was looked up.
    missingId: {
      id = R.id.cv_contact_info;
      CardView cvContactInfo = rootView.findViewById(id);
      if (cvContactInfo == null) {
        break missingId;
      }

      id = R.id.cv_personal_info;
      CardView cvPersonalInfo = rootView.findViewById(id);
      if (cvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.cv_profile_notes;
      CardView cvProfileNotes = rootView.findViewById(id);
      if (cvProfileNotes == null) {
        break missingId;
      }

      id = R.id.et_notes;
      TextInputEditText etNotes = rootView.findViewById(id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.til_notes;
      TextInputLayout tilNotes = rootView.findViewById(id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_label;
      TextView tvContactInfoLabel = rootView.findViewById(id);
      if (tvContactInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_label;
      TextView tvPersonalInfoLabel = rootView.findViewById(id);
      if (tvPersonalInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_notes_label;
      TextView tvProfileNotesLabel = rootView.findViewById(id);
      if (tvProfileNotesLabel == null) {
        break missingId;
      }

      // findViewById also searches the root itself, but the cast here still requires the root to
      // be a ScrollView or a ClassCastException follows.
      return new FragmentPupilProfileBinding((ScrollView) rootView, cvContactInfo, cvPersonalInfo,
          cvProfileNotes, etNotes, tilNotes, tvContactInfoLabel, tvPersonalInfoLabel,
          tvProfileNotesLabel);
    }
    // Turns the numeric id into its resource name so the message is readable, e.g. a tree lacking
    // tv_profile_notes_label, with all earlier views present, reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
