/*
 * Binds the note-editing layout to typed fields: a ConstraintLayout root with two
 * TextInputEditText fields, a toolbar and a plain View used as a divider. Callers either inflate
 * R.layout.fragment_fox_drive_note_edit through one of the inflate methods, which then call bind,
 * or pass an existing tree straight to bind. Each field is assigned once in the private
 * constructor and never changes, so the references stay tied to the tree that was bound.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFoxDriveNoteEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewNameDivider;

  private FragmentFoxDriveNoteEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etContent, @NonNull TextInputEditText etName,
      @NonNull MaterialToolbar toolbar, @NonNull View viewNameDivider) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etName = etName;
    this.toolbar = toolbar;
    this.viewNameDivider = viewNameDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static FragmentFoxDriveNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveNoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fox_drive_note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveNoteEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent the earliest one is reported.
    // For example, with et_name and toolbar both missing, id stops at et_name and the message
    // names it.
    missingId: {
      id = R.id.et_content;
      TextInputEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_name_divider;
      View viewNameDivider = rootView.findViewById(id);
      if (viewNameDivider == null) {
        break missingId;
      }

      return new FragmentFoxDriveNoteEditBinding((ConstraintLayout) rootView, etContent, etName,
          toolbar, viewNameDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
