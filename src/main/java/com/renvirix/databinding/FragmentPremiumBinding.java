/*
 * Wraps the premium screen's view tree in an object whose public fields point straight at its
 * divider, its cost, feature and title rows, and its trial button, under a ScrollView root. Both
 * inflate methods end in bind, and bind can also take a tree that is already inflated. bind looks
 * each child up by id once and builds the object only when all are found, so no field is ever
 * null; otherwise it throws with the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Top of the inflated layout, kept private and handed out by getRoot already typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout premiumCostLayout;

  @NonNull
  public final LinearLayout premiumCostPerPupil;

  @NonNull
  public final LinearLayout premiumDirectAnswersLayout;

  @NonNull
  public final LinearLayout premiumPdfLayout;

  @NonNull
  public final LinearLayout premiumSaveTemplatesLayout;

  @NonNull
  public final LinearLayout premiumTitleLayout;

  @NonNull
  public final RelativeLayout trialButton;

  /**
   * Private, so bind is the only way in and the non-null promise on every field holds.
   */
  private FragmentPremiumBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull LinearLayout premiumCostLayout, @NonNull LinearLayout premiumCostPerPupil,
      @NonNull LinearLayout premiumDirectAnswersLayout, @NonNull LinearLayout premiumPdfLayout,
      @NonNull LinearLayout premiumSaveTemplatesLayout, @NonNull LinearLayout premiumTitleLayout,
      @NonNull RelativeLayout trialButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.premiumCostLayout = premiumCostLayout;
    this.premiumCostPerPupil = premiumCostPerPupil;
    this.premiumDirectAnswersLayout = premiumDirectAnswersLayout;
    this.premiumPdfLayout = premiumPdfLayout;
    this.premiumSaveTemplatesLayout = premiumSaveTemplatesLayout;
    this.premiumTitleLayout = premiumTitleLayout;
    this.trialButton = trialButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container; the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done separately below so that bind gets the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and control leaves the
    // block, id still names that view; since lookups run in this order, only the first absent view
    // is reported.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.premium_cost_layout;
      LinearLayout premiumCostLayout = rootView.findViewById(id);
      if (premiumCostLayout == null) {
        break missingId;
      }

      id = R.id.premium_cost_per_pupil;
      LinearLayout premiumCostPerPupil = rootView.findViewById(id);
      if (premiumCostPerPupil == null) {
        break missingId;
      }

      id = R.id.premium_direct_answers_layout;
      LinearLayout premiumDirectAnswersLayout = rootView.findViewById(id);
      if (premiumDirectAnswersLayout == null) {
        break missingId;
      }

      id = R.id.premium_pdf_layout;
      LinearLayout premiumPdfLayout = rootView.findViewById(id);
      if (premiumPdfLayout == null) {
        break missingId;
      }

      id = R.id.premium_save_templates_layout;
      LinearLayout premiumSaveTemplatesLayout = rootView.findViewById(id);
      if (premiumSaveTemplatesLayout == null) {
        break missingId;
      }

      id = R.id.premium_title_layout;
      LinearLayout premiumTitleLayout = rootView.findViewById(id);
      if (premiumTitleLayout == null) {
        break missingId;
      }

      id = R.id.trial_button;
      RelativeLayout trialButton = rootView.findViewById(id);
      if (trialButton == null) {
        break missingId;
      }

      // The cast means a tree whose top view is not a ScrollView fails here with a
      // ClassCastException, even when every child was found.
      return new FragmentPremiumBinding((ScrollView) rootView, divider, premiumCostLayout,
          premiumCostPerPupil, premiumDirectAnswersLayout, premiumPdfLayout,
          premiumSaveTemplatesLayout, premiumTitleLayout, trialButton);
    }
    // Reached only by a break: if trial_button is the first absent view, id equals
    // R.id.trial_button here and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
