/*
 * Binds the views of the layout_custom_edit_text layout, which is inflated straight into a
 * caller's container. inflate adds the layout's contents to the given parent, then binds that
 * parent, so the parent itself becomes the root. bind finds the error group, text input, error and
 * help icons, default row, error text and label by id in that order. It throws naming the first id
 * it cannot find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class LayoutCustomEditTextBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, the caller's parent when
   * reached through inflate, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  private LayoutCustomEditTextBinding(@NonNull View rootView, @NonNull ConstraintLayout clError,
      @NonNull TextInputEditText etText, @NonNull ImageView ivError, @NonNull ImageView ivHelp,
      @NonNull LinearLayout llDefault, @NonNull TextView tvError, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clError = clError;
    this.etText = etText;
    this.ivError = ivError;
    this.ivHelp = ivHelp;
    this.llDefault = llDefault;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
  }

  /**
   * When built through inflate this is the container passed in, not a view created from the
   * layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent because the inflated content always goes into parent.
   */
  @NonNull
  public static LayoutCustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent at once; binding the parent
    // rather than the return value keeps rootView the container.
    inflater.inflate(R.layout.layout_custom_edit_text, parent);
    return bind(parent);
  }

  /**
   * Because the search covers the whole root, an earlier child of parent carrying one of these ids
   * would be found first, so ids must be unique within parent.
   */
  @NonNull
  public static LayoutCustomEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_error;
      ConstraintLayout clError = rootView.findViewById(id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.et_text;
      TextInputEditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = rootView.findViewById(id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // No cast is done on rootView, so any View type is accepted as the root.
      return new LayoutCustomEditTextBinding(rootView, clError, etText, ivError, ivHelp, llDefault,
          tvError, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first missing id, e.g. cl_error if the error group is absent, whatever else is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
