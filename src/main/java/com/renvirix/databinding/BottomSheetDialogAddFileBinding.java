/*
 * Gives typed access to the three text rows of the bottom_sheet_dialog_add_file layout. Both
 * inflate overloads end in bind, which resolves each row by id in a fixed order. It either returns
 * a holder with all three rows or throws, naming the first row it could not find. The holder's
 * fields are final and are all non-null once it is built.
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

public final class BottomSheetDialogAddFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvTakePhoto;

  private BottomSheetDialogAddFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDocument, @NonNull TextView tvImage, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvDocument = tvDocument;
    this.tvImage = tvImage;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogAddFileBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and the labelled block is
    // left, the message names that view; for example, a missing tv_image ends the search before
    // tv_take_photo, and tv_image is reported.
    int id;
    missingId: {
      id = R.id.tv_document;
      TextView tvDocument = rootView.findViewById(R.id.tv_document);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = rootView.findViewById(R.id.tv_image);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = rootView.findViewById(R.id.tv_take_photo);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new BottomSheetDialogAddFileBinding((LinearLayout) rootView, tvDocument, tvImage,
          tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
