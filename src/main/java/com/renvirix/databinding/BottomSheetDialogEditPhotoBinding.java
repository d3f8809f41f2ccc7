/*
 * Gives typed access to the three text rows of the bottom_sheet_dialog_edit_photo layout under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind resolves the rows
 * in a fixed order and returns a holder only if every row is present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class BottomSheetDialogEditPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeletePhoto;

  @NonNull
  public final TextView tvGalleryPhoto;

  @NonNull
  public final TextView tvTakeClassPhoto;

  private BottomSheetDialogEditPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeletePhoto, @NonNull TextView tvGalleryPhoto,
      @NonNull TextView tvTakeClassPhoto) {
    this.rootView = rootView;
    this.tvDeletePhoto = tvDeletePhoto;
    this.tvGalleryPhoto = tvGalleryPhoto;
    this.tvTakeClassPhoto = tvTakeClassPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; parent only supplies
    // LayoutParams, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogEditPhotoBinding bind(@NonNull View rootView) {
    // Each lookup first records its id in id, so breaking out of the labelled block reports the
    // right view; if tv_gallery_photo is absent, tv_take_class_photo is never searched and
    // tv_gallery_photo is named.
    int id;
    missingId: {
      id = R.id.tv_delete_photo;
      TextView tvDeletePhoto = rootView.findViewById(R.id.tv_delete_photo);
      if (tvDeletePhoto == null) {
        break missingId;
      }

      id = R.id.tv_gallery_photo;
      TextView tvGalleryPhoto = rootView.findViewById(R.id.tv_gallery_photo);
      if (tvGalleryPhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_class_photo;
      TextView tvTakeClassPhoto = rootView.findViewById(R.id.tv_take_class_photo);
      if (tvTakeClassPhoto == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the layout root is a
      // LinearLayout and fails with ClassCastException otherwise.
      return new BottomSheetDialogEditPhotoBinding((LinearLayout) rootView, tvDeletePhoto,
          tvGalleryPhoto, tvTakeClassPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
