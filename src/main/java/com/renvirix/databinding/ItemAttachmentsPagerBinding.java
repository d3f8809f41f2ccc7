/*
 * Holds the views of the item_attachments_pager layout: a ConstraintLayout root, a MaterialButton,
 * an ImageViewTouch from the imagezoom library and an ImageView. inflate produces the tree and
 * calls bind, which resolves the three IDs and throws on the first one absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ItemAttachmentsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenFile;

  /**
   * Typed as ImageViewTouch, so the view under iv_image must be that class or a subclass, or the
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageViewTouch ivImage;

  @NonNull
  public final ImageView ivType;

  private ItemAttachmentsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenFile, @NonNull ImageViewTouch ivImage,
      @NonNull ImageView ivType) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.ivImage = ivImage;
    this.ivType = ivType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only informs the root's layout parameters here; the later addView does the
    // attaching.
    View root = inflater.inflate(R.layout.item_attachments_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentsPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.btn_open_file;
      MaterialButton btnOpenFile = rootView.findViewById(id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageViewTouch ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new ItemAttachmentsPagerBinding((ConstraintLayout) rootView, btnOpenFile, ivImage,
          ivType);
    }
    // Example: if iv_image is missing, btn_open_file was found, iv_type is never searched and the
    // message carries the resource name of iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
