/*
 * Binds a compact spinner whose views are inflated directly into a caller-supplied parent. It has
 * a default area with a label, the selected item and a drop-down button, plus an error area with
 * an icon and message. inflate adds the views to the parent and then binds against that parent, so
 * the parent serves as the binding's root. bind looks up all eight views and throws on the first
 * one missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

import java.util.Objects;

public final class LayoutSpinnerSmallBinding implements ViewBinding {
  /**
   * This is the container the views were added to, not a view from the layout, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDefault;

  /**
   * clDefault and clError are separate ConstraintLayouts that group the normal and error
   * presentations. Their visibility is left to the calling code.
   */
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageButton ibDropDown;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLabel;

  private LayoutSpinnerSmallBinding(@NonNull View rootView, @NonNull ConstraintLayout clDefault,
      @NonNull ConstraintLayout clError, @NonNull Guideline guidelineCenter,
      @NonNull ImageButton ibDropDown, @NonNull ImageView ivError, @NonNull TextView tvError,
      @NonNull TextView tvItem, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clDefault = clDefault;
    this.clError = clError;
    this.guidelineCenter = guidelineCenter;
    this.ibDropDown = ibDropDown;
    this.ivError = ivError;
    this.tvError = tvError;
    this.tvItem = tvItem;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is "parent". Without a
    // parent, there would be nothing to inflate into.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches to parent, so the layout's views become children of the
    // existing container.
    inflater.inflate(R.layout.layout_spinner_small, parent);
    // The lookup starts from parent, because that is where the views now live.
    return bind(parent);
  }

  @NonNull
  public static LayoutSpinnerSmallBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The labeled block keeps the last attempted ID in id. For example, a parent with cl_default
    // and cl_error but no guideline_center breaks out with id equal to R.id.guideline_center.
    missingId: {
      id = R.id.cl_default;
      ConstraintLayout clDefault = rootView.findViewById(id);
      if (clDefault == null) {
        break missingId;
      }

      id = R.id.cl_error;
      ConstraintLayout clError = rootView.findViewById(id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ib_drop_down;
      ImageButton ibDropDown = rootView.findViewById(id);
      if (ibDropDown == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root needs no cast here, because the binding stores it as a plain View.
      return new LayoutSpinnerSmallBinding(rootView, clDefault, clError, guidelineCenter,
          ibDropDown, ivError, tvError, tvItem, tvLabel);
    }
    // getResourceName yields the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
