/*
 * Holds references to the ten child views of the
 * fragment_fox_drive_choose_folder_participants_pupils layout: a card, a divider, a placeholder
 * layout, three radio buttons, a RecyclerView and three text views. Both inflate overloads build
 * the tree and hand it to bind. bind looks up each child in a fixed order and builds the instance
 * only when all ten are present; otherwise it throws and names the first missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FragmentFoxDriveChooseFolderParticipantsPupilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAccess;

  /**
   * Declared as a plain View, and bind assigns it without a cast, so any view type carrying this
   * ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llPlaceholder;

  /**
   * Each of the three radio buttons is looked up and null-checked separately; nothing in this
   * class links them to one another.
   */
  @NonNull
  public final MaterialRadioButton rbFullAccess;

  @NonNull
  public final MaterialRadioButton rbReadOnly;

  @NonNull
  public final MaterialRadioButton rbSubmission;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentFoxDriveChooseFolderParticipantsPupilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAccess, @NonNull View divider, @NonNull LinearLayout llPlaceholder,
      @NonNull MaterialRadioButton rbFullAccess, @NonNull MaterialRadioButton rbReadOnly,
      @NonNull MaterialRadioButton rbSubmission, @NonNull RecyclerView rvParticipants,
      @NonNull TextView tvEmptyText1, @NonNull TextView tvEmptyText2,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cvAccess = cvAccess;
    this.divider = divider;
    this.llPlaceholder = llPlaceholder;
    this.rbFullAccess = rbFullAccess;
    this.rbReadOnly = rbReadOnly;
    this.rbSubmission = rbSubmission;
    this.rvParticipants = rvParticipants;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsPupilsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsPupilsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, and
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_fox_drive_choose_folder_participants_pupils, parent, false);
    // A true attachToParent with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveChooseFolderParticipantsPupilsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being searched. A break lands after the block, where that ID
    // becomes the error message.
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

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = (LinearLayout) rootView.findViewById(id);
      if (llPlaceholder == null) {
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

      id = R.id.rb_submission;
      MaterialRadioButton rbSubmission = (MaterialRadioButton) rootView.findViewById(id);
      if (rbSubmission == null) {
        break missingId;
      }

      // For example, if rv_participants is absent, the six earlier lookups have succeeded, id
      // equals R.id.rv_participants at the break, and tv_empty_text1 through tv_select_all are
      // never searched.
      id = R.id.rv_participants;
      RecyclerView rvParticipants = (RecyclerView) rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = (TextView) rootView.findViewById(id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = (TextView) rootView.findViewById(id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = (TextView) rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentFoxDriveChooseFolderParticipantsPupilsBinding((ConstraintLayout) rootView,
          cvAccess, divider, llPlaceholder, rbFullAccess, rbReadOnly, rbSubmission, rvParticipants,
          tvEmptyText1, tvEmptyText2, tvSelectAll);
    }
    // The message names only the first missing view in lookup order, even when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
