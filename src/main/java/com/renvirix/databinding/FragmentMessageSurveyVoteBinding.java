/*
 * Resolves the four required children of the fragment_message_survey_vote layout under a
 * RelativeLayout root and keeps them as fields. inflate inflates the layout and passes its root to
 * bind. bind checks each ID in turn and either builds the binding or throws a NullPointerException
 * carrying the resource name of the first missing view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageSurveyVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextView multipleAnswers;

  @NonNull
  public final LinearLayout surveyVoteContainer;

  @NonNull
  public final TabLayout tlTabs;

  private FragmentMessageSurveyVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull TextView multipleAnswers,
      @NonNull LinearLayout surveyVoteContainer, @NonNull TabLayout tlTabs) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.multipleAnswers = multipleAnswers;
    this.surveyVoteContainer = surveyVoteContainer;
    this.tlTabs = tlTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSurveyVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then used for
   * parent.addView without a check.
   */
  @NonNull
  public static FragmentMessageSurveyVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the RelativeLayout root, which is
    // what bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_message_survey_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSurveyVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.multiple_answers;
      TextView multipleAnswers = rootView.findViewById(id);
      if (multipleAnswers == null) {
        break missingId;
      }

      id = R.id.survey_vote_container;
      LinearLayout surveyVoteContainer = rootView.findViewById(id);
      if (surveyVoteContainer == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      return new FragmentMessageSurveyVoteBinding((RelativeLayout) rootView, btnSend,
          multipleAnswers, surveyVoteContainer, tlTabs);
    }
    // Example: a layout without multiple_answers passes the btn_send check and breaks at the
    // second lookup. It reaches here with id equal to R.id.multiple_answers, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
