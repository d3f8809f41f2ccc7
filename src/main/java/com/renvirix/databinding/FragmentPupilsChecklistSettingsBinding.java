/*
 * Inflates the pupils checklist settings layout and holds typed references to its views, so
 * callers reach each widget through a field instead of repeated lookups. Both inflate overloads
 * lead into bind. bind looks up each required view by ID in a fixed order and, only if every one
 * is found, passes them all to the private constructor. A missing view stops the lookups at the
 * first gap and raises a NullPointerException naming that view's resource, so a partly filled
 * binding is never built. The object keeps no state beyond these references and the root, which
 * getRoot returns.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder: every field is final and set once by the private constructor, which only bind
 * calls, so instances come only from bind or the inflate methods.
 */
public final class FragmentPupilsChecklistSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy that every other field lives under; kept private and exposed
   * through getRoot, typed as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteChecklist;

  @NonNull
  public final Button btnResetChecklist;

  @NonNull
  public final AppCompatImageButton btnStudentsEdit;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etChecklistName;

  /**
   * Guidelines are invisible layout anchors, but they are still looked up like any other view, so
   * removing either from the layout makes bind fail.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references in one call;
   * which views those are is set in the layout resource, not here.
   */
  @NonNull
  public final Group gpResetDeleteButtons;

  @NonNull
  public final AppCompatRadioButton rbSharedAccessRead;

  @NonNull
  public final AppCompatRadioButton rbSharedAccessReadEdit;

  @NonNull
  public final RadioGroup rgSharedAccess;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final SwitchCompat swShare;

  @NonNull
  public final MaterialToolbar tbPupilsSettingsToolbar;

  @NonNull
  public final TextInputLayout tilChecklistName;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvShareLabel;

  @NonNull
  public final TextView tvShareSwitchState;

  @NonNull
  public final TextView tvStudentsCount;

  @NonNull
  public final TextView tvStudentsHint;

  @NonNull
  public final TextView tvStudentsLabel;

  private FragmentPupilsChecklistSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteChecklist, @NonNull Button btnResetChecklist,
      @NonNull AppCompatImageButton btnStudentsEdit, @NonNull ConstraintLayout clRoot,
      @NonNull TextInputEditText etChecklistName, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Group gpResetDeleteButtons,
      @NonNull AppCompatRadioButton rbSharedAccessRead,
      @NonNull AppCompatRadioButton rbSharedAccessReadEdit, @NonNull RadioGroup rgSharedAccess,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull SwitchCompat swShare,
      @NonNull MaterialToolbar tbPupilsSettingsToolbar, @NonNull TextInputLayout tilChecklistName,
      @NonNull TextView tvShareHint, @NonNull TextView tvShareLabel,
      @NonNull TextView tvShareSwitchState, @NonNull TextView tvStudentsCount,
      @NonNull TextView tvStudentsHint, @NonNull TextView tvStudentsLabel) {
    // Stores each reference unchanged; no null checks are needed here because bind has already
    // rejected any failed lookup before calling.
    this.rootView = rootView;
    this.btnDeleteChecklist = btnDeleteChecklist;
    this.btnResetChecklist = btnResetChecklist;
    this.btnStudentsEdit = btnStudentsEdit;
    this.clRoot = clRoot;
    this.etChecklistName = etChecklistName;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.gpResetDeleteButtons = gpResetDeleteButtons;
    this.rbSharedAccessRead = rbSharedAccessRead;
    this.rbSharedAccessReadEdit = rbSharedAccessReadEdit;
    this.rgSharedAccess = rgSharedAccess;
    this.swRefresh = swRefresh;
    this.swShare = swShare;
    this.tbPupilsSettingsToolbar = tbPupilsSettingsToolbar;
    this.tilChecklistName = tilChecklistName;
    this.tvShareHint = tvShareHint;
    this.tvShareLabel = tvShareLabel;
    this.tvShareSwitchState = tvShareSwitchState;
    this.tvStudentsCount = tvStudentsCount;
    this.tvStudentsHint = tvStudentsHint;
    this.tvStudentsLabel = tvStudentsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPupilsChecklistSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached; use the three-argument form when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilsChecklistSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets LayoutInflater still use parent to build the root's layout params, while
    // attaching is done separately below; parent may be null here.
    View root = inflater.inflate(R.layout.fragment_pupils_checklist_settings, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, on the same root view, so lookups give the same result
    // whether or not the root joined a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPupilsChecklistSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was
    // missing, which is why each step assigns it before calling findViewById.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out to the error path
    // below, and only running to the end returns a binding.
    missingId: {
      id = R.id.btn_delete_checklist;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth;
      // assigning to a typed local casts the result, so a view with this ID but an incompatible
      // class throws ClassCastException.
      Button btnDeleteChecklist = rootView.findViewById(id);
      if (btnDeleteChecklist == null) {
        break missingId;
      }

      id = R.id.btn_reset_checklist;
      Button btnResetChecklist = rootView.findViewById(id);
      if (btnResetChecklist == null) {
        break missingId;
      }

      id = R.id.btn_students_edit;
      AppCompatImageButton btnStudentsEdit = rootView.findViewById(id);
      if (btnStudentsEdit == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.et_checklist_name;
      TextInputEditText etChecklistName = rootView.findViewById(id);
      if (etChecklistName == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gp_reset_delete_buttons;
      Group gpResetDeleteButtons = rootView.findViewById(id);
      if (gpResetDeleteButtons == null) {
        break missingId;
      }

      id = R.id.rb_shared_access_read;
      AppCompatRadioButton rbSharedAccessRead = rootView.findViewById(id);
      if (rbSharedAccessRead == null) {
        break missingId;
      }

      id = R.id.rb_shared_access_read_edit;
      AppCompatRadioButton rbSharedAccessReadEdit = rootView.findViewById(id);
      if (rbSharedAccessReadEdit == null) {
        break missingId;
      }

      id = R.id.rg_shared_access;
      RadioGroup rgSharedAccess = rootView.findViewById(id);
      if (rgSharedAccess == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.sw_share;
      SwitchCompat swShare = rootView.findViewById(id);
      if (swShare == null) {
        break missingId;
      }

      id = R.id.tb_pupils_settings_toolbar;
      MaterialToolbar tbPupilsSettingsToolbar = rootView.findViewById(id);
      if (tbPupilsSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.til_checklist_name;
      TextInputLayout tilChecklistName = rootView.findViewById(id);
      if (tilChecklistName == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = rootView.findViewById(id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_share_label;
      TextView tvShareLabel = rootView.findViewById(id);
      if (tvShareLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_switch_state;
      TextView tvShareSwitchState = rootView.findViewById(id);
      if (tvShareSwitchState == null) {
        break missingId;
      }

      id = R.id.tv_students_count;
      TextView tvStudentsCount = rootView.findViewById(id);
      if (tvStudentsCount == null) {
        break missingId;
      }

      id = R.id.tv_students_hint;
      TextView tvStudentsHint = rootView.findViewById(id);
      if (tvStudentsHint == null) {
        break missingId;
      }

      id = R.id.tv_students_label;
      TextView tvStudentsLabel = rootView.findViewById(id);
      if (tvStudentsLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here, only after all lookups have succeeded.
      return new FragmentPupilsChecklistSettingsBinding((LinearLayout) rootView,
          btnDeleteChecklist, btnResetChecklist, btnStudentsEdit, clRoot, etChecklistName, glEnd,
          glStart, gpResetDeleteButtons, rbSharedAccessRead, rbSharedAccessReadEdit, rgSharedAccess,
          swRefresh, swShare, tbPupilsSettingsToolbar, tilChecklistName, tvShareHint, tvShareLabel,
          tvShareSwitchState, tvStudentsCount, tvStudentsHint, tvStudentsLabel);
    }
    // getResourceName turns the numeric ID into its full resource name in package:id/entry form,
    // so the message names the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: if btn_reset_checklist and tv_students_label are
    // both absent, the break at btn_reset_checklist skips every later lookup and only that name
    // appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
