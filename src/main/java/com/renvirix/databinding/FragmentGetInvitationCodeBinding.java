/*
 * Holds typed references to eight views of the invitation-code screen under a LinearLayout root:
 * two MaterialButton actions, two Guideline helpers, an image, a toolbar and two text views.
 * Inflating R.layout.fragment_get_invitation_code goes through inflate, which calls bind. bind
 * checks the eight ids one after another and constructs the binding only if all are found. The
 * fields are public and final, so callers read them directly and cannot replace them after
 * binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentGetInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCreateDemoClass;

  @NonNull
  public final MaterialButton btnEnterCode;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivGetCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvInvitationInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentGetInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCreateDemoClass, @NonNull MaterialButton btnEnterCode,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivGetCode, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvInvitationInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateDemoClass = btnCreateDemoClass;
    this.btnEnterCode = btnEnterCode;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivGetCode = ivGetCode;
    this.toolbar = toolbar;
    this.tvInvitationInfo = tvInvitationInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it. When
   * attachToParent is false, parent may be null; it only affects the layout parameters created
   * during inflation.
   */
  @NonNull
  public static FragmentGetInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetInvitationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_create_demo_class;
      MaterialButton btnCreateDemoClass = rootView.findViewById(id);
      if (btnCreateDemoClass == null) {
        break missingId;
      }

      id = R.id.btn_enter_code;
      MaterialButton btnEnterCode = rootView.findViewById(id);
      if (btnEnterCode == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the guidelines and the other views may sit
      // inside nested containers below the LinearLayout root.
      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_get_code;
      ImageView ivGetCode = rootView.findViewById(id);
      if (ivGetCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_invitation_info;
      TextView tvInvitationInfo = rootView.findViewById(id);
      if (tvInvitationInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findViewById casts its result to the declared type without checking it first. If tv_title
      // holds a different widget type, this line throws ClassCastException instead of returning
      // null.
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentGetInvitationCodeBinding((LinearLayout) rootView, btnCreateDemoClass,
          btnEnterCode, guidelineLeft, guidelineRight, ivGetCode, toolbar, tvInvitationInfo,
          tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, if iv_get_code is absent, the first four checks pass and the message names
    // iv_get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
