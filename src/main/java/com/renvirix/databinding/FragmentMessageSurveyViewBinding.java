/*
 * Collects the six required children of the fragment_message_survey_view layout beneath a
 * ConstraintLayout root. Either inflate overload inflates the layout and delegates to bind, which
 * looks each child up by ID and constructs the binding only when all are present. A missing view
 * becomes a NullPointerException naming the first absent ID. The instance keeps the references and
 * performs no lookups after construction.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageSurveyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing and holds no children. Changing its visibility applies
   * to the views it references, so it is located by ID like any other widget.
   */
  @NonNull
  public final Group groupDisableAnswers;

  @NonNull
  public final LinearLayout surveyOptionsContainer;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final AppCompatTextView tvDisableAnswers;

  @NonNull
  public final TextView tvSurveyResult;

  @NonNull
  public final View viewDivider;

  private FragmentMessageSurveyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupDisableAnswers, @NonNull LinearLayout surveyOptionsContainer,
      @NonNull TabLayout tlTabs, @NonNull AppCompatTextView tvDisableAnswers,
      @NonNull TextView tvSurveyResult, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.groupDisableAnswers = groupDisableAnswers;
    this.surveyOptionsContainer = surveyOptionsContainer;
    this.tlTabs = tlTabs;
    this.tvDisableAnswers = tvDisableAnswers;
    this.tvSurveyResult = tvSurveyResult;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSurveyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSurveyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params for the root. attachToRoot stays false so the
    // value passed to bind is the inflated layout and not parent.
    View root = inflater.inflate(R.layout.fragment_message_survey_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSurveyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out of the block with id still naming that
    // view, and the error path below turns it into a message.
    missingId: {
      id = R.id.group_disable_answers;
      Group groupDisableAnswers = rootView.findViewById(id);
      if (groupDisableAnswers == null) {
        break missingId;
      }

      id = R.id.survey_options_container;
      LinearLayout surveyOptionsContainer = rootView.findViewById(id);
      if (surveyOptionsContainer == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_disable_answers;
      AppCompatTextView tvDisableAnswers = rootView.findViewById(id);
      if (tvDisableAnswers == null) {
        break missingId;
      }

      id = R.id.tv_survey_result;
      TextView tvSurveyResult = rootView.findViewById(id);
      if (tvSurveyResult == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast fails with ClassCastException unless
      // rootView is a ConstraintLayout.
      return new FragmentMessageSurveyViewBinding((ConstraintLayout) rootView,
          groupDisableAnswers, surveyOptionsContainer, tlTabs, tvDisableAnswers, tvSurveyResult,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
