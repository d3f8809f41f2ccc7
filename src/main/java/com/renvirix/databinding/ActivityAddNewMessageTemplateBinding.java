/*
 * Binds the activity_add_new_message_template layout, with topic and message edit fields, their
 * topic container and a divider, to typed fields. The inflate overloads inflate the layout, attach
 * it only on request, and delegate to bind. bind looks up each of the four children and builds the
 * binding only when all exist. Otherwise it raises a NullPointerException naming the missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.EditTextWithSelectionFix;

public final class ActivityAddNewMessageTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditTextWithSelectionFix etMessage;

  @NonNull
  public final AppCompatEditText etTopic;

  @NonNull
  public final LinearLayout vgTopic;

  /**
   * The constructor is private, so bind is the only path to an instance and every field has passed
   * its null check first.
   */
  private ActivityAddNewMessageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditTextWithSelectionFix etMessage,
      @NonNull AppCompatEditText etTopic, @NonNull LinearLayout vgTopic) {
    this.rootView = rootView;
    this.divider = divider;
    this.etMessage = etMessage;
    this.etTopic = etTopic;
    this.vgTopic = vgTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewMessageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewMessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below does it. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_new_message_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewMessageTemplateBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block on the first one that is missing.
    int id;
    // id follows each lookup, so a break leaves it on the absent view. If etTopic is missing,
    // divider and etMessage pass, id becomes R.id.etTopic, and vgTopic is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditTextWithSelectionFix etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etTopic;
      AppCompatEditText etTopic = rootView.findViewById(id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.vgTopic;
      LinearLayout vgTopic = rootView.findViewById(id);
      if (vgTopic == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, and a root of
      // another type throws ClassCastException.
      return new ActivityAddNewMessageTemplateBinding((ConstraintLayout) rootView, divider,
          etMessage, etTopic, vgTopic);
    }
    // The resource name of the failed id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
