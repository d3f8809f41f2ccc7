/*
 * Binds the item_answer layout to a ConstraintLayout root, a CardView and two AppCompatTextViews.
 * bind looks up the card and both text views from the root and builds the object once all three
 * are found; inflate just inflates the layout and forwards its root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAnswer;

  /**
   * Looked up from the root rather than from cvAnswer, so it is found wherever it sits under the
   * root.
   */
  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvSenderInfo;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAnswer,
      @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvSenderInfo) {
    this.rootView = rootView;
    this.cvAnswer = cvAnswer;
    this.tvAnswer = tvAnswer;
    this.tvSenderInfo = tvSenderInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixing attachToParent to false here makes the inflater return the inflated view itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.cv_answer;
      CardView cvAnswer = rootView.findViewById(id);
      if (cvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      AppCompatTextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_sender_info;
      AppCompatTextView tvSenderInfo = rootView.findViewById(id);
      if (tvSenderInfo == null) {
        break missingId;
      }

      return new ItemAnswerBinding((ConstraintLayout) rootView, cvAnswer, tvAnswer, tvSenderInfo);
    }
    // Example: a root with cv_answer and tv_answer but no tv_sender_info reaches here with id set
    // to R.id.tv_sender_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
