/*
 * Binds the fragment_cant_login layout, whose NestedScrollView root holds two Guidelines, a
 * MaterialToolbar, several TextViews and three LinearLayout groups. The inflate overloads inflate
 * the layout and pass the root to bind. bind resolves the nine children by ID in field order and
 * builds the object only after all are found. On the first missing ID it throws with that ID's
 * resource name, so a bound instance never holds a null field. Callers use getRoot to place the
 * scrolling root and the fields to reach its contents.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentCantLoginBinding implements ViewBinding {
  /**
   * The scrolling root; the public fields are all its descendants.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Guidelines are views in the hierarchy, so they too are required by bind and stored here.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final MaterialToolbar tbCantLogin;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout vgConfirmEmail;

  @NonNull
  public final LinearLayout vgForgotPassword;

  @NonNull
  public final LinearLayout vgHelp;

  /**
   * Private, so bind is the only path to an instance and has checked each argument for null.
   */
  private FragmentCantLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull MaterialToolbar tbCantLogin, @NonNull TextView tvEmail,
      @NonNull TextView tvHelpCenter, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayout vgConfirmEmail, @NonNull LinearLayout vgForgotPassword,
      @NonNull LinearLayout vgHelp) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.tbCantLogin = tbCantLogin;
    this.tvEmail = tvEmail;
    this.tvHelpCenter = tvHelpCenter;
    this.tvTitle = tvTitle;
    this.vgConfirmEmail = vgConfirmEmail;
    this.vgForgotPassword = vgForgotPassword;
    this.vgHelp = vgHelp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCantLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout params from XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCantLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the root is added to the parent in the next step only when
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_cant_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCantLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Every lookup writes its ID into id first, so a break leaves id naming the view that was
    // missing. Example: a layout lacking only vg_help passes eight lookups, and the error names
    // vg_help.
    missingId: {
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

      // The toolbar is found beneath the root like the other children, so it must carry this ID in
      // the layout.
      id = R.id.tb_cant_login;
      MaterialToolbar tbCantLogin = rootView.findViewById(id);
      if (tbCantLogin == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = rootView.findViewById(id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Typed as AppCompatTextView, so the view with this ID must be that class or a subclass, or
      // the assignment fails with ClassCastException.
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_confirm_email;
      LinearLayout vgConfirmEmail = rootView.findViewById(id);
      if (vgConfirmEmail == null) {
        break missingId;
      }

      id = R.id.vg_forgot_password;
      LinearLayout vgForgotPassword = rootView.findViewById(id);
      if (vgForgotPassword == null) {
        break missingId;
      }

      id = R.id.vg_help;
      LinearLayout vgHelp = rootView.findViewById(id);
      if (vgHelp == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView, so a layout with another root type throws
      // ClassCastException here.
      return new FragmentCantLoginBinding((NestedScrollView) rootView, guidelineLeft,
          guidelineRight, tbCantLogin, tvEmail, tvHelpCenter, tvTitle, vgConfirmEmail,
          vgForgotPassword, vgHelp);
    }
    // Reached only through a break; the resource name of id tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
