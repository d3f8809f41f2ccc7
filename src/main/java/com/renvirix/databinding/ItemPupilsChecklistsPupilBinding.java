/*
 * Holds direct references to the views of one pupil checklist row: a comment button, a checkbox
 * and two text views. Either inflate overload loads R.layout.item_pupils_checklists_pupil and
 * passes the result to bind. bind finds each child once and fails at the first one that is absent.
 * bind can also be called on a view that has already been inflated. All fields are final, so a
 * binding stays tied to the views it found when it was created.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemPupilsChecklistsPupilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnComment;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child with this id.
   */
  @NonNull
  public final ConstraintLayout clCheckRoot;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPupilName;

  private ItemPupilsChecklistsPupilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnComment, @NonNull CheckBox cbCheck,
      @NonNull ConstraintLayout clCheckRoot, @NonNull TextView tvComment,
      @NonNull TextView tvPupilName) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.cbCheck = cbCheck;
    this.clCheckRoot = clCheckRoot;
    this.tvComment = tvComment;
    this.tvPupilName = tvPupilName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPupilsChecklistsPupilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPupilsChecklistsPupilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. The view is added below only when asked. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_pupils_checklists_pupil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPupilsChecklistsPupilBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_comment;
      ImageButton btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      // No id is recorded here because the root is used as is. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view message.
      ConstraintLayout clCheckRoot = (ConstraintLayout) rootView;

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_pupil_name;
      TextView tvPupilName = rootView.findViewById(id);
      if (tvPupilName == null) {
        break missingId;
      }

      return new ItemPupilsChecklistsPupilBinding((ConstraintLayout) rootView, btnComment, cbCheck,
          clCheckRoot, tvComment, tvPupilName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
