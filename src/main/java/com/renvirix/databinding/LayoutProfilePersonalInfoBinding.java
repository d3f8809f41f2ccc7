/*
 * Exposes the views of the profile personal-info layout: name and birthday inputs with their
 * wrappers, plus a gender spinner and its label. inflate creates the layout, optionally adds it to
 * a parent, and hands the root to bind. bind can also be called alone on a root inflated
 * elsewhere. bind resolves all eight views before constructing the binding, so a successfully
 * returned binding never holds a null field.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Final fields are assigned once in the private constructor, and only bind can call that
 * constructor.
 */
public final class LayoutProfilePersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etBirthday;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final AppCompatSpinner spinnerGenderEdit;

  @NonNull
  public final TextInputLayout tilBirthday;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextView tvGender;

  private LayoutProfilePersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etBirthday, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull AppCompatSpinner spinnerGenderEdit,
      @NonNull TextInputLayout tilBirthday, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.etBirthday = etBirthday;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.spinnerGenderEdit = spinnerGenderEdit;
    this.tilBirthday = tilBirthday;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent, so it gets no container layout params, and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent.
    // That root is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.layout_profile_personal_info, parent, false);
    // A non-null parent is a precondition here; a null parent with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilePersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to the
    // missing view's ID. If et_first_name is absent, for example, the block exits right after the
    // second lookup.
    missingId: {
      id = R.id.et_birthday;
      TextInputEditText etBirthday = rootView.findViewById(id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.spinner_gender_edit;
      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // this ID but another class throws ClassCastException instead of returning null.
      AppCompatSpinner spinnerGenderEdit = rootView.findViewById(id);
      if (spinnerGenderEdit == null) {
        break missingId;
      }

      id = R.id.til_birthday;
      TextInputLayout tilBirthday = rootView.findViewById(id);
      if (tilBirthday == null) {
        break missingId;
      }

      id = R.id.til_first_name;
      TextInputLayout tilFirstName = rootView.findViewById(id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = rootView.findViewById(id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutProfilePersonalInfoBinding((LinearLayout) rootView, etBirthday, etFirstName,
          etLastName, spinnerGenderEdit, tilBirthday, tilFirstName, tilLastName, tvGender);
    }
    // Resolves the integer ID to its full resource name, so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
