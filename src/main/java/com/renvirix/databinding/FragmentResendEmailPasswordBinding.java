/*
 * Gives direct access to the widgets of the fragment_resend_email_password layout, whose root is a
 * NestedScrollView. inflate builds the layout and passes its root to bind. bind resolves each of
 * the ten child IDs in a fixed order and passes them to the private constructor. bind throws a
 * NullPointerException naming the first ID it cannot find, so a returned instance always has every
 * field set.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentResendEmailPasswordBinding implements ViewBinding {
  /**
   * The root view, cast to NestedScrollView in bind, so the layout's top-level element has to be
   * that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnResendEmailPassword;

  /**
   * Typed as the app's CustomEditText, so the view under et_email must be an instance of it for
   * bind's assignment to succeed.
   */
  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final ImageView ivResent;

  /**
   * The progress bar is a required child like the rest, so it has to be present in the layout even
   * while it is hidden.
   */
  @NonNull
  public final ProgressBar pbResendEmailPassword;

  @NonNull
  public final MaterialToolbar tbResendEmailPassword;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEnterEmail;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final LinearLayout vgHelp;

  /**
   * Reached only from bind, after each of the ten lookups has been checked for null.
   */
  private FragmentResendEmailPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnResendEmailPassword, @NonNull CustomEditText etEmail,
      @NonNull ImageView ivResent, @NonNull ProgressBar pbResendEmailPassword,
      @NonNull MaterialToolbar tbResendEmailPassword, @NonNull TextView tvEmail,
      @NonNull TextView tvEnterEmail, @NonNull TextView tvHelpCenter,
      @NonNull AppCompatTextView tvMessage, @NonNull LinearLayout vgHelp) {
    this.rootView = rootView;
    this.btnResendEmailPassword = btnResendEmailPassword;
    this.etEmail = etEmail;
    this.ivResent = ivResent;
    this.pbResendEmailPassword = pbResendEmailPassword;
    this.tbResendEmailPassword = tbResendEmailPassword;
    this.tvEmail = tvEmail;
    this.tvEnterEmail = tvEnterEmail;
    this.tvHelpCenter = tvHelpCenter;
    this.tvMessage = tvMessage;
    this.vgHelp = vgHelp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResendEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResendEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root and can be
    // cast in bind; a given parent supplies only LayoutParams.
    View root = inflater.inflate(R.layout.fragment_resend_email_password, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResendEmailPasswordBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs, so the error path can name the view that was
    // not found.
    int id;
    // A null result at any step breaks out of this block to the throw after it; only a full run
    // reaches the return.
    missingId: {
      // The lookup order follows the constructor's parameter order, and the first missing view
      // decides which ID is reported.
      id = R.id.btn_resendEmailPassword;
      MaterialButton btnResendEmailPassword = rootView.findViewById(id);
      if (btnResendEmailPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_resent;
      ImageView ivResent = rootView.findViewById(id);
      if (ivResent == null) {
        break missingId;
      }

      id = R.id.pb_resend_email_password;
      ProgressBar pbResendEmailPassword = rootView.findViewById(id);
      if (pbResendEmailPassword == null) {
        break missingId;
      }

      id = R.id.tb_resend_email_password;
      MaterialToolbar tbResendEmailPassword = rootView.findViewById(id);
      if (tbResendEmailPassword == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_enter_email;
      TextView tvEnterEmail = rootView.findViewById(id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = rootView.findViewById(id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vg_help;
      LinearLayout vgHelp = rootView.findViewById(id);
      if (vgHelp == null) {
        break missingId;
      }

      return new FragmentResendEmailPasswordBinding((NestedScrollView) rootView,
          btnResendEmailPassword, etEmail, ivResent, pbResendEmailPassword, tbResendEmailPassword,
          tvEmail, tvEnterEmail, tvHelpCenter, tvMessage, vgHelp);
    }
    // Builds the message from the resource name of the failed ID. If tv_help_center is missing,
    // seven lookups succeed first and the exception names R.id.tv_help_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
