/*
 * Binds the two required children of the layout_create_message_emergency layout to final fields: a
 * message field of the project's EditTextWithSelectionFix type, and a TextView. inflate builds the
 * tree and calls bind, which either finds both ids and constructs the binding, or throws naming
 * the first one absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.ui.views.EditTextWithSelectionFix;

public final class LayoutCreateMessageEmergencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextWithSelectionFix etMessage;

  @NonNull
  public final TextView tvRemainingUnits;

  private LayoutCreateMessageEmergencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextWithSelectionFix etMessage, @NonNull TextView tvRemainingUnits) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.tvRemainingUnits = tvRemainingUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateMessageEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. Parent is
   * still passed to the inflater so it can derive layout params.
   */
  @NonNull
  public static LayoutCreateMessageEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_create_message_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateMessageEmergencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // etMessage is checked first, so if both views are missing the message names etMessage; if
    // only tv_remaining_units is absent, that id is reported.
    missingId: {
      id = R.id.etMessage;
      EditTextWithSelectionFix etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_remaining_units;
      TextView tvRemainingUnits = rootView.findViewById(id);
      if (tvRemainingUnits == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new LayoutCreateMessageEmergencyBinding((ConstraintLayout) rootView, etMessage,
          tvRemainingUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
