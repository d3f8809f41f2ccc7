/*
 * Holds references to the fragment_fox_drive_folder_edit_content layout: a toolbar, a name field,
 * two guidelines, a Group, an image button and three text views, plus clRoot. Unlike the other
 * fields, clRoot is not looked up; bind takes it from the root itself. bind performs nine
 * findViewById lookups in a fixed order and constructs the binding only if all succeed; otherwise
 * it throws and names the first missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFoxDriveFolderEditContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnSharedEdit;

  /**
   * Refers to the same object as rootView, so clRoot and getRoot() return the identical instance.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etName;

  /**
   * Guidelines are views in the tree, so bind requires both to be present, like any visible child.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * Looked up and null-checked like any other view; the constraint Group must have this ID in the
   * layout.
   */
  @NonNull
  public final Group groupShareWith;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvShareWithHint;

  @NonNull
  public final TextView tvShareWithLabel;

  @NonNull
  public final TextView tvSharedCount;

  private FragmentFoxDriveFolderEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnSharedEdit, @NonNull ConstraintLayout clRoot,
      @NonNull TextInputEditText etName, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull Group groupShareWith, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvShareWithHint, @NonNull TextView tvShareWithLabel,
      @NonNull TextView tvSharedCount) {
    this.rootView = rootView;
    this.btnSharedEdit = btnSharedEdit;
    this.clRoot = clRoot;
    this.etName = etName;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.groupShareWith = groupShareWith;
    this.toolbar = toolbar;
    this.tvShareWithHint = tvShareWithHint;
    this.tvShareWithLabel = tvShareWithLabel;
    this.tvSharedCount = tvSharedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveFolderEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveFolderEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only decides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_fox_drive_folder_edit_content, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveFolderEditContentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID under search. A break skips the return, and the throw below reports that ID.
    missingId: {
      // btn_shared_edit is checked first, and the root cast for clRoot runs next. A root that is
      // not a ConstraintLayout therefore throws ClassCastException after only one lookup.
      id = R.id.btn_shared_edit;
      AppCompatImageButton btnSharedEdit = (AppCompatImageButton) rootView.findViewById(id);
      if (btnSharedEdit == null) {
        break missingId;
      }

      // The root view itself is the cl_root layout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_name;
      TextInputEditText etName = (TextInputEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = (Guideline) rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = (Guideline) rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.group_share_with;
      Group groupShareWith = (Group) rootView.findViewById(id);
      if (groupShareWith == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_share_with_hint;
      TextView tvShareWithHint = (TextView) rootView.findViewById(id);
      if (tvShareWithHint == null) {
        break missingId;
      }

      id = R.id.tv_share_with_label;
      TextView tvShareWithLabel = (TextView) rootView.findViewById(id);
      if (tvShareWithLabel == null) {
        break missingId;
      }

      id = R.id.tv_shared_count;
      TextView tvSharedCount = (TextView) rootView.findViewById(id);
      if (tvSharedCount == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clRoot, so both fields point to the
      // same layout.
      return new FragmentFoxDriveFolderEditContentBinding((ConstraintLayout) rootView, btnSharedEdit,
          clRoot, etName, glEnd, glStart, groupShareWith, toolbar, tvShareWithHint, tvShareWithLabel,
          tvSharedCount);
    }
    // For example, if toolbar is absent, the throw happens with id equal to R.id.toolbar, and the
    // three text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
