/*
 * Binds the widgets of the fragment_reg_relationship layout to final fields, including two
 * CustomSpinner selectors and their paired text views. inflate creates the view tree and always
 * calls bind on its root. bind checks each child ID in turn and builds the instance only when all
 * of them are found, so callers never see a null field. getRoot returns the LinearLayout root that
 * the bound views belong to.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomSpinner;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentRegRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * The lookup assigns the result directly to CustomSpinner, so the view under confirmation_select
   * in the layout must be that class or a subclass.
   */
  @NonNull
  public final CustomSpinner confirmationSelect;

  @NonNull
  public final AppCompatTextView confirmationText;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final CustomSpinner relationshipSelect;

  @NonNull
  public final AppCompatTextView relationshipText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPupilName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The vg_relationship group is itself bound as a required child, separate from the relationship
   * views looked up before it.
   */
  @NonNull
  public final LinearLayout vgRelationship;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after all ten
   * lookups succeed.
   */
  private FragmentRegRelationshipBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull CustomSpinner confirmationSelect,
      @NonNull AppCompatTextView confirmationText, @NonNull ImageView ivProfile,
      @NonNull CustomSpinner relationshipSelect, @NonNull AppCompatTextView relationshipText,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvPupilName,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout vgRelationship) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.confirmationSelect = confirmationSelect;
    this.confirmationText = confirmationText;
    this.ivProfile = ivProfile;
    this.relationshipSelect = relationshipSelect;
    this.relationshipText = relationshipText;
    this.toolbar = toolbar;
    this.tvPupilName = tvPupilName;
    this.tvTitle = tvTitle;
    this.vgRelationship = vgRelationship;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here; attaching is done separately below, so the root of the
    // layout is what gets bound.
    View root = inflater.inflate(R.layout.fragment_reg_relationship, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegRelationshipBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a break fires, the throw reports the right ID.
    int id;
    // The labelled block turns each null check into a jump to the throw; the return at its end is
    // reached only when all lookups succeed.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.confirmation_select;
      CustomSpinner confirmationSelect = rootView.findViewById(id);
      if (confirmationSelect == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      AppCompatTextView confirmationText = rootView.findViewById(id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.relationship_select;
      CustomSpinner relationshipSelect = rootView.findViewById(id);
      if (relationshipSelect == null) {
        break missingId;
      }

      id = R.id.relationship_text;
      AppCompatTextView relationshipText = rootView.findViewById(id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pupil_name;
      AppCompatTextView tvPupilName = rootView.findViewById(id);
      if (tvPupilName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_relationship;
      LinearLayout vgRelationship = rootView.findViewById(id);
      if (vgRelationship == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type of getRoot.
      return new FragmentRegRelationshipBinding((LinearLayout) rootView, btnContinue,
          confirmationSelect, confirmationText, ivProfile, relationshipSelect, relationshipText,
          toolbar, tvPupilName, tvTitle, vgRelationship);
    }
    // If relationship_select is missing, the four lookups before it pass and the message carries
    // the resource name for R.id.relationship_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
