/*
 * Binds the fragment_attachment layout: a CardView root holding two ImageViews and two TextViews.
 * The inflate overloads inflate that layout and delegate to bind, which finds all four children by
 * ID before building the object. A missing child makes bind throw with that child's resource name,
 * so a successful binding has every field set.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentAttachmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private FragmentAttachmentBinding(@NonNull CardView rootView, @NonNull ImageView ivPreview,
      @NonNull ImageView ivSave, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivSave = ivSave;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater never attaches the root itself. Attaching is
    // done only when the flag asks for it, and the flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The order of lookups decides which name is reported when several views are missing: the
    // first absent one in the order iv_preview, iv_save, tv_name, tv_size wins.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast to CardView, so a non-CardView root throws ClassCastException instead of
      // the missing-view error.
      return new FragmentAttachmentBinding((CardView) rootView, ivPreview, ivSave, tvName, tvSize);
    }
    // Runs only after a break, when id holds the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
