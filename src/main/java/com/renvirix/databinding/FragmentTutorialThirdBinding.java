/*
 * Binds the fragment_tutorial_third layout to an object whose fields point at its ConstraintLayout
 * root and five children, the same set as the second tutorial page. Callers get an instance from
 * inflate, which inflates the layout and passes the root to bind, or from bind on an existing view
 * tree. A lookup that finds nothing ends in an exception rather than a null field.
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

public final class FragmentTutorialThirdBinding implements ViewBinding {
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

  private FragmentTutorialThirdBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTutorialThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element are not turned into layout
    // parameters and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_third, parent, false);
    // addView is called here rather than by the inflater, so a true flag requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialThirdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.iv_tutorial;
      // findViewById searches rootView and all its descendants, so the IDs may sit at any depth
      // under the root.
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

      return new FragmentTutorialThirdBinding((ConstraintLayout) rootView, ivTutorial, llText,
          tvMessage, tvSkip, tvTitle);
    }
    // getResourceName returns the package-qualified name, so an absent title gives a message
    // ending in the package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
