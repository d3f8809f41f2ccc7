/*
 * Gives typed access to the views of the activity_deadline_of_plan layout so callers need no
 * lookups of their own. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each of the eleven required children by ID, stops at the first one that is absent, and
 * otherwise builds one immutable instance. getRoot returns the same view that bind received.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class ActivityDeadlineOfPlanBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; every public field below was found by
   * searching this view with findViewById.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, but it is still a
   * required view, so the layout must keep its ID.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final TextView tvAskTomorrow;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final LinearLayout vgDescriptionHeader;

  /**
   * Private, so an instance comes only from bind, directly or through inflate, after every
   * argument has been checked to be non-null.
   */
  private ActivityDeadlineOfPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull Guideline guidelineBottom,
      @NonNull ImageView ivClose, @NonNull ImageView ivTopImage, @NonNull TextView tvAskTomorrow,
      @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull LinearLayout vgDescriptionHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.guidelineBottom = guidelineBottom;
    this.ivClose = ivClose;
    this.ivTopImage = ivTopImage;
    this.tvAskTomorrow = tvAskTomorrow;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.vgDescriptionHeader = vgDescriptionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeadlineOfPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout parameters declared on the XML root are not applied, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeadlineOfPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false because LayoutInflater would otherwise return the parent instead of the
    // layout's own root, and bind needs that root. The parent is still given so the root's layout
    // parameters are built for it.
    View root = inflater.inflate(R.layout.activity_deadline_of_plan, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeadlineOfPlanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      ImageView ivTopImage = rootView.findViewById(id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.tv_ask_tomorrow;
      TextView tvAskTomorrow = rootView.findViewById(id);
      if (tvAskTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_1;
      TextView tvSubtitle1 = rootView.findViewById(id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_2;
      TextView tvSubtitle2 = rootView.findViewById(id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.vg_description_header;
      LinearLayout vgDescriptionHeader = rootView.findViewById(id);
      if (vgDescriptionHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout's top view to
      // be a ConstraintLayout; any other view type fails here with a ClassCastException.
      return new ActivityDeadlineOfPlanBinding((ConstraintLayout) rootView, btnNext,
          guidelineBottom, ivClose, ivTopImage, tvAskTomorrow, tvSubtitle1, tvSubtitle2, tvTitle1,
          tvTitle2, tvTitle3, vgDescriptionHeader);
    }
    // id still names the failed lookup because each step sets it before searching. If only
    // tv_subtitle_2 is absent, six lookups pass, id is R.id.tv_subtitle_2, and the message ends
    // with its name in the form package:id/tv_subtitle_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
