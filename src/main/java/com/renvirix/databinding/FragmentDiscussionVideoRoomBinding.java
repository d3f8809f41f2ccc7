/*
 * Gives typed access to the three views of the fragment_discussion_video_room layout: an enter
 * button, a description text and an icon. inflate creates the tree and calls bind. bind looks each
 * view up under the root and builds the binding only when all three are found. The first missing
 * one ends the call with a NullPointerException.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDiscussionVideoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnterVideoRoom;

  @NonNull
  public final TextView videoRoomDescriptionTv;

  @NonNull
  public final ImageView videoRoomIcon;

  private FragmentDiscussionVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnterVideoRoom, @NonNull TextView videoRoomDescriptionTv,
      @NonNull ImageView videoRoomIcon) {
    this.rootView = rootView;
    this.btnEnterVideoRoom = btnEnterVideoRoom;
    this.videoRoomDescriptionTv = videoRoomDescriptionTv;
    this.videoRoomIcon = videoRoomIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; attaching is done by addView below, so bind
    // gets the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_discussion_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionVideoRoomBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order and id keeps the last one tried: if only video_room_icon is
    // absent, the button and text are found, then the break leaves id at R.id.video_room_icon.
    missingId: {
      id = R.id.btn_enter_video_room;
      MaterialButton btnEnterVideoRoom = rootView.findViewById(id);
      if (btnEnterVideoRoom == null) {
        break missingId;
      }

      id = R.id.video_room_description_tv;
      TextView videoRoomDescriptionTv = rootView.findViewById(id);
      if (videoRoomDescriptionTv == null) {
        break missingId;
      }

      id = R.id.video_room_icon;
      ImageView videoRoomIcon = rootView.findViewById(id);
      if (videoRoomIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentDiscussionVideoRoomBinding((ConstraintLayout) rootView, btnEnterVideoRoom,
          videoRoomDescriptionTv, videoRoomIcon);
    }
    // getResourceName returns a package-qualified name ending in :id/video_room_icon for that
    // case, and it goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
