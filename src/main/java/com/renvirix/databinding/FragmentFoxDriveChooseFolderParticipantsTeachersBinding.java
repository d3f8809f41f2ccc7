/*
 * Holds references to the six child views of the
 * fragment_fox_drive_choose_folder_participants_teachers layout: an access card, a divider, two
 * radio buttons, a RecyclerView and a select-all text view. The inflate overloads build the tree
 * and call bind. bind checks each view in order and constructs the binding only when all six
 * exist; otherwise it throws and names the first absent ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FragmentFoxDriveChooseFolderParticipantsTeachersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAccess;

  /**
   * Typed as a plain View; bind does not cast it, so the layout may use any view class for this
   * ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialRadioButton rbFullAccess;

  @NonNull
  public final MaterialRadioButton rbReadOnly;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentFoxDriveChooseFolderParticipantsTeachersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAccess, @NonNull View divider,
      @NonNull MaterialRadioButton rbFullAccess, @NonNull MaterialRadioButton rbReadOnly,
      @NonNull RecyclerView rvParticipants, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cvAccess = cvAccess;
    this.divider = divider;
    this.rbFullAccess = rbFullAccess;
    this.rbReadOnly = rbReadOnly;
    this.rvParticipants = rvParticipants;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsTeachersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsTeachersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent argument only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_fox_drive_choose_folder_participants_teachers, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsTeachersBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block holding in id the ID that failed to resolve, skipping the
    // return.
    missingId: {
      id = R.id.cv_access;
      CardView cvAccess = (CardView) rootView.findViewById(id);
      if (cvAccess == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rb_full_access;
      MaterialRadioButton rbFullAccess = (MaterialRadioButton) rootView.findViewById(id);
      if (rbFullAccess == null) {
        break missingId;
      }

      id = R.id.rb_read_only;
      MaterialRadioButton rbReadOnly = (MaterialRadioButton) rootView.findViewById(id);
      if (rbReadOnly == null) {
        break missingId;
      }

      // For example, when rv_participants is missing, the four earlier lookups have passed, id is
      // R.id.rv_participants, and tv_select_all is not searched.
      id = R.id.rv_participants;
      RecyclerView rvParticipants = (RecyclerView) rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = (TextView) rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentFoxDriveChooseFolderParticipantsTeachersBinding(
          (ConstraintLayout) rootView, cvAccess, divider, rbFullAccess, rbReadOnly, rvParticipants,
          tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the resource name of the first missing view rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
