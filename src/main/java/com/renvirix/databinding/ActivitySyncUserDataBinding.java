/*
 * Inflates the activity_sync_user_data layout and keeps its ConstraintLayout root plus four child
 * views: a progress bar, a message text, a LinearLayout header and an image. inflate creates the
 * tree and delegates to bind. bind resolves the children by ID in a fixed order and throws on the
 * first one missing, so every instance holds four non-null views.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ActivitySyncUserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout vgDescriptionHeader;

  @NonNull
  public final ImageView viewTriangleVisual;

  /**
   * Private, and bind is the only caller.
   */
  private ActivitySyncUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvMessage,
      @NonNull LinearLayout vgDescriptionHeader, @NonNull ImageView viewTriangleVisual) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvMessage = tvMessage;
    this.vgDescriptionHeader = vgDescriptionHeader;
    this.viewTriangleVisual = viewTriangleVisual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. addView attaches the root afterwards when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sync_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncUserDataBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block knows which view
    // was missing.
    int id;
    // The order is pb_progress, tv_message, vg_description_header, view_triangle_visual. For
    // example, if tv_message is absent, the block exits after two lookups with id equal to
    // R.id.tv_message.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vg_description_header;
      LinearLayout vgDescriptionHeader = rootView.findViewById(id);
      if (vgDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.view_triangle_visual;
      ImageView viewTriangleVisual = rootView.findViewById(id);
      if (viewTriangleVisual == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ActivitySyncUserDataBinding((ConstraintLayout) rootView, pbProgress, tvMessage,
          vgDescriptionHeader, viewTriangleVisual);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
