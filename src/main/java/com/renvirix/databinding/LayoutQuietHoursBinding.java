/*
 * Binds the quiet-hours layout, which shows from and until times with their labels and a
 * description, aligned by a Barrier. inflate builds the layout and passes its root to bind, and
 * bind can also run alone on an existing root. bind resolves the layout's views in a fixed order,
 * reuses the root itself as clQuietHoursLayout, and throws on the first view that is absent. The
 * binding only stores final references, one per view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

/**
 * Holds eight public views plus the private root. Two of these, rootView and clQuietHoursLayout,
 * refer to the same object.
 */
public final class LayoutQuietHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * This is the root view itself, not a separate child, because bind assigns it by casting
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clQuietHoursLayout;

  @NonNull
  public final TextView tvQuietHoursDescription;

  @NonNull
  public final TextView tvQuietHoursFrom;

  @NonNull
  public final TextView tvQuietHoursFromLabel;

  @NonNull
  public final TextView tvQuietHoursUntil;

  @NonNull
  public final TextView tvQuietHoursUntilLabel;

  @NonNull
  public final View view;

  private LayoutQuietHoursBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clQuietHoursLayout, @NonNull TextView tvQuietHoursDescription,
      @NonNull TextView tvQuietHoursFrom, @NonNull TextView tvQuietHoursFromLabel,
      @NonNull TextView tvQuietHoursUntil, @NonNull TextView tvQuietHoursUntilLabel,
      @NonNull View view) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clQuietHoursLayout = clQuietHoursLayout;
    this.tvQuietHoursDescription = tvQuietHoursDescription;
    this.tvQuietHoursFrom = tvQuietHoursFrom;
    this.tvQuietHoursFromLabel = tvQuietHoursFromLabel;
    this.tvQuietHoursUntil = tvQuietHoursUntil;
    this.tvQuietHoursUntilLabel = tvQuietHoursUntilLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuietHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuietHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so that the call returns the layout's root rather than the parent, which
    // bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_quiet_hours, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuietHoursBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the last searched ID. If barrier resolves but tv_quiet_hours_from
    // does not, id equals R.id.tv_quiet_hours_from when the block exits.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // The layout's own root serves as this container, so no ID lookup happens and id is not
      // updated here. If rootView is not a ConstraintLayout, this cast throws ClassCastException
      // before any later lookup runs.
      ConstraintLayout clQuietHoursLayout = (ConstraintLayout) rootView;

      id = R.id.tv_quiet_hours_description;
      TextView tvQuietHoursDescription = rootView.findViewById(id);
      if (tvQuietHoursDescription == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_from;
      TextView tvQuietHoursFrom = rootView.findViewById(id);
      if (tvQuietHoursFrom == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_from_label;
      TextView tvQuietHoursFromLabel = rootView.findViewById(id);
      if (tvQuietHoursFromLabel == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_until;
      TextView tvQuietHoursUntil = rootView.findViewById(id);
      if (tvQuietHoursUntil == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_until_label;
      TextView tvQuietHoursUntilLabel = rootView.findViewById(id);
      if (tvQuietHoursUntilLabel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayoutQuietHoursBinding((ConstraintLayout) rootView, barrier, clQuietHoursLayout,
          tvQuietHoursDescription, tvQuietHoursFrom, tvQuietHoursFromLabel, tvQuietHoursUntil,
          tvQuietHoursUntilLabel, view);
    }
    // The full package:type/entry resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
