/*
 * Binds one row of the signatures list: an attendance icon, a signature icon, the frame that holds
 * them, a signature info text and a user name. The inflate overloads load
 * R.layout.item_signatures_list and finish in bind. bind looks up the five children in a fixed
 * order and throws a NullPointerException naming the first one that is absent. The root must be a
 * ConstraintLayout, which getRoot returns.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemSignaturesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attendanceIcon;

  /**
   * Only this container is bound as a FrameLayout. The two icons are bound separately, so callers
   * reach them without going through this container's children.
   */
  @NonNull
  public final FrameLayout iconsContainer;

  @NonNull
  public final ImageView signatureIcon;

  @NonNull
  public final TextView signatureInfo;

  @NonNull
  public final TextView userName;

  private ItemSignaturesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attendanceIcon, @NonNull FrameLayout iconsContainer,
      @NonNull ImageView signatureIcon, @NonNull TextView signatureInfo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.attendanceIcon = attendanceIcon;
    this.iconsContainer = iconsContainer;
    this.signatureIcon = signatureIcon;
    this.signatureInfo = signatureInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignaturesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignaturesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that the parent contributes only layout params
    // during inflation. attachToParent set to true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_signatures_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignaturesListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.attendance_icon;
      ImageView attendanceIcon = rootView.findViewById(id);
      if (attendanceIcon == null) {
        break missingId;
      }

      // Order matters for the error only. With both icons_container and user_name missing,
      // icons_container is reported because its lookup runs first.
      id = R.id.icons_container;
      FrameLayout iconsContainer = rootView.findViewById(id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.signature_icon;
      ImageView signatureIcon = rootView.findViewById(id);
      if (signatureIcon == null) {
        break missingId;
      }

      id = R.id.signature_info;
      TextView signatureInfo = rootView.findViewById(id);
      if (signatureInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root cast happens after every child is found. A root that is not a ConstraintLayout
      // raises ClassCastException here.
      return new ItemSignaturesListBinding((ConstraintLayout) rootView, attendanceIcon,
          iconsContainer, signatureIcon, signatureInfo, userName);
    }
    // getResourceName builds the readable id for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
