/*
 * Wraps the views of the message-notes layout in typed public fields, so callers do not repeat ID
 * lookups. A binding comes either from inflate, which builds the layout and may attach it to a
 * parent, or from bind on a root that is already inflated. Both paths end in bind, which resolves
 * every view once and fails fast if any view is absent. The instance holds only final references,
 * so each field keeps pointing at the same view for as long as the binding lives.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is non-null once an instance exists, because bind calls the private constructor only
 * after all twelve lookups have succeeded.
 */
public final class LayoutMessageNotesBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAnswersAllowed;

  @NonNull
  public final AppCompatCheckBox cbPrivateMode;

  @NonNull
  public final AppCompatCheckBox cbSignatureAllowed;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * These three ConstraintLayout Groups act on the views they reference, so one visibility change
   * on a Group shows or hides that whole section at once.
   */
  @NonNull
  public final Group groupAnswers;

  @NonNull
  public final Group groupPrivateMode;

  @NonNull
  public final Group groupSignature;

  @NonNull
  public final EditText notes;

  @NonNull
  public final MaterialButton notifyRecipientsBtn;

  private LayoutMessageNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbAnswersAllowed, @NonNull AppCompatCheckBox cbPrivateMode,
      @NonNull AppCompatCheckBox cbSignatureAllowed, @NonNull View divider0,
      @NonNull View divider1, @NonNull View divider3, @NonNull FrameLayout flProgress,
      @NonNull Group groupAnswers, @NonNull Group groupPrivateMode, @NonNull Group groupSignature,
      @NonNull EditText notes, @NonNull MaterialButton notifyRecipientsBtn) {
    this.rootView = rootView;
    this.cbAnswersAllowed = cbAnswersAllowed;
    this.cbPrivateMode = cbPrivateMode;
    this.cbSignatureAllowed = cbSignatureAllowed;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.flProgress = flProgress;
    this.groupAnswers = groupAnswers;
    this.groupPrivateMode = groupPrivateMode;
    this.groupSignature = groupSignature;
    this.notes = notes;
    this.notifyRecipientsBtn = notifyRecipientsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params, and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is false here and handled below, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_message_notes, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // just searched. For example, if cb_answers_allowed and cb_private_mode resolve but
    // cb_signature_allowed does not, id equals R.id.cb_signature_allowed after the break.
    missingId: {
      id = R.id.cb_answers_allowed;
      AppCompatCheckBox cbAnswersAllowed = rootView.findViewById(id);
      if (cbAnswersAllowed == null) {
        break missingId;
      }

      id = R.id.cb_private_mode;
      AppCompatCheckBox cbPrivateMode = rootView.findViewById(id);
      if (cbPrivateMode == null) {
        break missingId;
      }

      id = R.id.cb_signature_allowed;
      AppCompatCheckBox cbSignatureAllowed = rootView.findViewById(id);
      if (cbSignatureAllowed == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = rootView.findViewById(id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = rootView.findViewById(id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.group_answers;
      Group groupAnswers = rootView.findViewById(id);
      if (groupAnswers == null) {
        break missingId;
      }

      id = R.id.group_private_mode;
      Group groupPrivateMode = rootView.findViewById(id);
      if (groupPrivateMode == null) {
        break missingId;
      }

      id = R.id.group_signature;
      Group groupSignature = rootView.findViewById(id);
      if (groupSignature == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = rootView.findViewById(id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notify_recipients_btn;
      MaterialButton notifyRecipientsBtn = rootView.findViewById(id);
      if (notifyRecipientsBtn == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeed. The cast assumes the root
      // passed to bind is a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutMessageNotesBinding((ConstraintLayout) rootView, cbAnswersAllowed,
          cbPrivateMode, cbSignatureAllowed, divider0, divider1, divider3, flProgress, groupAnswers,
          groupPrivateMode, groupSignature, notes, notifyRecipientsBtn);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
