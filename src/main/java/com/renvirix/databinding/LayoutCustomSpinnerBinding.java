/*
 * Binds the views of the layout_custom_spinner layout after inflating it directly into a caller's
 * container. inflate attaches the layout to parent and binds parent, so the container, not a view
 * of the layout, is the binding's root. bind looks up the default and error groups, the drop-down
 * button, the error icon and three texts in that order. It builds the binding only if every one is
 * found, and otherwise throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

import java.util.Objects;

public final class LayoutCustomSpinnerBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind, the caller's container when created through inflate;
   * hence the plain View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final ConstraintLayout clError;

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

  private LayoutCustomSpinnerBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clDefault, @NonNull ConstraintLayout clError,
      @NonNull ImageButton ibDropDown, @NonNull ImageView ivError, @NonNull TextView tvError,
      @NonNull TextView tvItem, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clDefault = clDefault;
    this.clError = clError;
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

  /**
   * Parent is required because the inflated content is added to it and then searched through it.
   */
  @NonNull
  public static LayoutCustomSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the content to parent right away, so no separate addView step follows.
    inflater.inflate(R.layout.layout_custom_spinner, parent);
    return bind(parent);
  }

  /**
   * Lookups run in field order and stop at the first null, leaving that id in id for the error
   * message.
   */
  @NonNull
  public static LayoutCustomSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if ib_drop_down is absent, cl_default and cl_error pass, and the exception
    // names ib_drop_down even when tv_item is also missing.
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

      // rootView is passed uncast, so any View subclass can serve as the root.
      return new LayoutCustomSpinnerBinding(rootView, clDefault, clError, ibDropDown, ivError,
          tvError, tvItem, tvLabel);
    }
    // Turns the int id into its resource name so the exception shows which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
