/*
 * Holds typed references to the root ConstraintLayout and five child views of the
 * fragment_tutorial_second layout. Both inflate methods end in bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks each child up by ID and throws if any is absent, so every public
 * field is non-null once an instance exists.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentTutorialSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private FragmentTutorialSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTutorial, @NonNull LinearLayout llText, @NonNull TextView tvMessage,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTutorial = ivTutorial;
    this.llText = llText;
    this.tvMessage = tvMessage;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: parent only shapes the root's layout
    // parameters, and attaching happens below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tutorial_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialSecondBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.iv_tutorial;
      ImageView ivTutorial = rootView.findViewById(id);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type passed to bind
      // fails here with ClassCastException.
      return new FragmentTutorialSecondBinding((ConstraintLayout) rootView, ivTutorial, llText,
          tvMessage, tvSkip, tvTitle);
    }
    // Example: with tv_skip absent, three views were found, tv_title is never looked up, and id
    // still holds R.id.tv_skip, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
