/*
 * Inflates the email and password registration layout and exposes its buttons, the three
 * CustomEditText inputs, guidelines, toolbar and text views as typed final fields. Callers get an
 * instance from inflate or bind; inflate builds the view tree from the layout resource and hands
 * it to bind. bind resolves twelve views by ID in a fixed order and constructs the holder only if
 * none is missing. Otherwise it throws a NullPointerException that names the first absent ID. The
 * root is held as a ConstraintLayout and returned unchanged by getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentRegEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnSignUpWithSso;

  /**
   * The lookup casts to CustomEditText, so the layout must declare this ID with that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CustomEditText etConfirmPassword;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etPassword;

  /**
   * Guidelines carry no content but are still required; deleting either one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final LinearLayout llSignUpSso;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView topText;

  @NonNull
  public final AppCompatTextView tvWelcome;

  private FragmentRegEmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnSignUpWithSso,
      @NonNull CustomEditText etConfirmPassword, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etPassword, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivKey,
      @NonNull LinearLayout llSignUpSso, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView topText, @NonNull AppCompatTextView tvWelcome) {
    // Only bind calls this constructor, after every lookup has succeeded, so all fields hold
    // non-null views.
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSignUpWithSso = btnSignUpWithSso;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivKey = ivKey;
    this.llSignUpSso = llSignUpSso;
    this.toolbar = toolbar;
    this.topText = topText;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below keeps a single attach path, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_reg_email_password, parent, false);
    // Precondition: attachToParent true with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegEmailPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, with id still naming that view, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_sign_up_with_sso;
      MaterialButton btnSignUpWithSso = rootView.findViewById(id);
      if (btnSignUpWithSso == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      CustomEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      CustomEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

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

      id = R.id.iv_key;
      ImageView ivKey = rootView.findViewById(id);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_sso;
      LinearLayout llSignUpSso = rootView.findViewById(id);
      if (llSignUpSso == null) {
        break missingId;
      }

      // The same R.id.toolbar is used by the enter-code binding; the lookup is limited to this
      // rootView's subtree, so only this layout's toolbar is found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_text;
      AppCompatTextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Requires the root given to bind to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new FragmentRegEmailPasswordBinding((ConstraintLayout) rootView, btnContinue,
          btnSignUpWithSso, etConfirmPassword, etEmail, etPassword, guidelineLeft, guidelineRight,
          ivKey, llSignUpSso, toolbar, topText, tvWelcome);
    }
    // Turns the failed ID into its package:id/entry resource name, so, for example, a missing
    // et_password is reported by name and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
