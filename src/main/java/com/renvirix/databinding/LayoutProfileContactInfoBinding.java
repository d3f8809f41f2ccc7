/*
 * Gives typed access to the four text fields of the profile contact-info layout and to the
 * TextInputLayout that wraps each one. Callers obtain a binding through inflate, or through bind
 * on an existing root. inflate always ends in bind, which looks up all eight views in a fixed
 * order and throws on the first one it cannot find. The instance only stores final references, so
 * it holds no state beyond the view tree it was built from.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The et fields are the editable inputs and the til fields are their wrappers. Hints and error
 * text are normally set on the wrapper, not on the input.
 */
public final class LayoutProfileContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etPlace;

  @NonNull
  public final TextInputEditText etZipCode;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilPlace;

  @NonNull
  public final TextInputLayout tilZipCode;

  private LayoutProfileContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCountry,
      @NonNull TextInputEditText etPlace, @NonNull TextInputEditText etZipCode,
      @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilCountry,
      @NonNull TextInputLayout tilPlace, @NonNull TextInputLayout tilZipCode) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCountry = etCountry;
    this.etPlace = etPlace;
    this.etZipCode = etZipCode;
    this.tilAddress = tilAddress;
    this.tilCountry = tilCountry;
    this.tilPlace = tilPlace;
    this.tilZipCode = tilZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root receives no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so that inflate returns the layout's own root. That root is what
    // bind needs, and the parent serves only to produce layout params.
    View root = inflater.inflate(R.layout.layout_profile_contact_info, parent, false);
    // Calling this with attachToParent true and a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileContactInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and id is updated before each one, so a break always leaves id
    // naming the view that was not found. For example, a root lacking et_place stops there, and
    // the til lookups never run.
    missingId: {
      id = R.id.et_address;
      TextInputEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_country;
      TextInputEditText etCountry = rootView.findViewById(id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_place;
      TextInputEditText etPlace = rootView.findViewById(id);
      if (etPlace == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      TextInputEditText etZipCode = rootView.findViewById(id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.til_address;
      TextInputLayout tilAddress = rootView.findViewById(id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_country;
      TextInputLayout tilCountry = rootView.findViewById(id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.til_place;
      TextInputLayout tilPlace = rootView.findViewById(id);
      if (tilPlace == null) {
        break missingId;
      }

      id = R.id.til_zip_code;
      TextInputLayout tilZipCode = rootView.findViewById(id);
      if (tilZipCode == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException even though all eight views were found.
      return new LayoutProfileContactInfoBinding((LinearLayout) rootView, etAddress, etCountry,
          etPlace, etZipCode, tilAddress, tilCountry, tilPlace, tilZipCode);
    }
    // The message carries the full resource name, in package:type/entry form, rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
