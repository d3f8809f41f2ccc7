/*
 * Holds references to the six child views of the fragment_fox_drive_link_edit layout: three text
 * input fields, a toolbar and two divider views. The inflate overloads build the tree and pass it
 * to bind. bind looks up each child in a fixed order and constructs the binding only when all six
 * are found; otherwise it throws and names the first missing ID.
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

public final class FragmentFoxDriveLinkEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etUrl;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Both dividers are typed as plain View and assigned without a cast, so any view class with
   * these IDs is accepted.
   */
  @NonNull
  public final View viewLinkDivider;

  @NonNull
  public final View viewNameDivider;

  private FragmentFoxDriveLinkEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etUrl, @NonNull MaterialToolbar toolbar,
      @NonNull View viewLinkDivider, @NonNull View viewNameDivider) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etName = etName;
    this.etUrl = etUrl;
    this.toolbar = toolbar;
    this.viewLinkDivider = viewLinkDivider;
    this.viewNameDivider = viewNameDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveLinkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveLinkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only supplies layout params, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.fragment_fox_drive_link_edit, parent, false);
    // addView is called on parent directly, so a true attachToParent with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveLinkEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves in it the ID that was not found, and the
    // throw below reports it.
    missingId: {
      id = R.id.et_description;
      TextInputEditText etDescription = (TextInputEditText) rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = (TextInputEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_url;
      TextInputEditText etUrl = (TextInputEditText) rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // For example, if view_link_divider is missing, the four earlier lookups have succeeded, id
      // is R.id.view_link_divider, and view_name_divider is not searched.
      id = R.id.view_link_divider;
      View viewLinkDivider = rootView.findViewById(id);
      if (viewLinkDivider == null) {
        break missingId;
      }

      id = R.id.view_name_divider;
      View viewNameDivider = rootView.findViewById(id);
      if (viewNameDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentFoxDriveLinkEditBinding((ConstraintLayout) rootView, etDescription, etName,
          etUrl, toolbar, viewLinkDivider, viewNameDivider);
    }
    // The message names only the first missing view, even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
