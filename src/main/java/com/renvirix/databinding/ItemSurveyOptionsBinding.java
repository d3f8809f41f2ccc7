/*
 * Binds one editable survey option row: a text input, a delete icon, two guidelines and a divider
 * view. inflate loads R.layout.item_survey_options and hands the root to bind. bind looks up the
 * five children in a fixed order and stops at the first one that is missing, naming it in a
 * NullPointerException. The root must be a ConstraintLayout, kept privately for getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ItemSurveyOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etOption;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Guidelines are invisible positioning helpers inside a ConstraintLayout. They are still
   * required here, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Typed as plain View, so any view class carrying view_divider satisfies this lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemSurveyOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etOption, @NonNull ImageView ivDelete,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etOption = etOption;
    this.ivDelete = ivDelete;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the parent only shapes layout params during
    // inflation. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_survey_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyOptionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_option;
      // Assigning the generic findViewById result to TextInputEditText casts it. A view with this
      // id of another class throws ClassCastException instead of reaching the null check.
      TextInputEditText etOption = rootView.findViewById(id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast runs last, after all five children are confirmed present.
      return new ItemSurveyOptionsBinding((ConstraintLayout) rootView, etOption, ivDelete,
          leftGuideline, rightGuideline, viewDivider);
    }
    // Turns the failed id into its resource name for the exception message. An id unknown to the
    // resources throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
