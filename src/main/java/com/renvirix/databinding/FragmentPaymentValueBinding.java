/*
 * Gives typed, final references to the views of the fragment_payment_value layout: a toolbar, an
 * amount EditText, a currency spinner, three check boxes, a button and several labels, all under a
 * ConstraintLayout root. Both inflate overloads hand the inflated root to bind. bind resolves 14
 * children by ID in a fixed order and takes one more reference by casting the root. If a child is
 * absent, bind throws a NullPointerException with the name of the first missing ID; otherwise it
 * builds the binding.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.SpinnerWithoutShape;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentPaymentValueBinding implements ViewBinding {
  /**
   * Same object as clRoot, since bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final MaterialCheckBox cbBankTransfer;

  @NonNull
  public final MaterialCheckBox cbCash;

  @NonNull
  public final MaterialCheckBox cbFoxpay;

  @NonNull
  public final ConstraintLayout clPaymentOptions;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etPaymentValue;

  /**
   * A ConstraintLayout Group, so one visibility change applies to all the views it references.
   */
  @NonNull
  public final Group groupPaymentEdit;

  @NonNull
  public final AppCompatImageView ivPaymentInfo;

  /**
   * The lookup must yield this project type or a subclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SpinnerWithoutShape spCurrency;

  @NonNull
  public final MaterialToolbar tbPayment;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvPaymentEdit;

  @NonNull
  public final TextView tvPaymentOptions;

  private FragmentPaymentValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull MaterialCheckBox cbBankTransfer,
      @NonNull MaterialCheckBox cbCash, @NonNull MaterialCheckBox cbFoxpay,
      @NonNull ConstraintLayout clPaymentOptions, @NonNull ConstraintLayout clRoot,
      @NonNull EditText etPaymentValue, @NonNull Group groupPaymentEdit,
      @NonNull AppCompatImageView ivPaymentInfo, @NonNull SpinnerWithoutShape spCurrency,
      @NonNull MaterialToolbar tbPayment, @NonNull TextView tvAmount,
      @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvPaymentEdit,
      @NonNull TextView tvPaymentOptions) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbBankTransfer = cbBankTransfer;
    this.cbCash = cbCash;
    this.cbFoxpay = cbFoxpay;
    this.clPaymentOptions = clPaymentOptions;
    this.clRoot = clRoot;
    this.etPaymentValue = etPaymentValue;
    this.groupPaymentEdit = groupPaymentEdit;
    this.ivPaymentInfo = ivPaymentInfo;
    this.spCurrency = spCurrency;
    this.tbPayment = tbPayment;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvPaymentEdit = tvPaymentEdit;
    this.tvPaymentOptions = tvPaymentOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentValueBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it naming the failed view. For example,
    // if cb_cash is missing, btn_ok and cb_bank_transfer are found first, the loop stops at
    // cb_cash, and the later views are never searched.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_bank_transfer;
      MaterialCheckBox cbBankTransfer = rootView.findViewById(id);
      if (cbBankTransfer == null) {
        break missingId;
      }

      id = R.id.cb_cash;
      MaterialCheckBox cbCash = rootView.findViewById(id);
      if (cbCash == null) {
        break missingId;
      }

      id = R.id.cb_foxpay;
      MaterialCheckBox cbFoxpay = rootView.findViewById(id);
      if (cbFoxpay == null) {
        break missingId;
      }

      id = R.id.cl_payment_options;
      ConstraintLayout clPaymentOptions = rootView.findViewById(id);
      if (clPaymentOptions == null) {
        break missingId;
      }

      // clRoot is the root itself, so it is cast instead of looked up. This cast runs after the
      // first five lookups succeed, and a root of another type throws ClassCastException here
      // rather than the missing-ID error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_payment_value;
      EditText etPaymentValue = rootView.findViewById(id);
      if (etPaymentValue == null) {
        break missingId;
      }

      id = R.id.group_payment_edit;
      Group groupPaymentEdit = rootView.findViewById(id);
      if (groupPaymentEdit == null) {
        break missingId;
      }

      id = R.id.iv_payment_info;
      AppCompatImageView ivPaymentInfo = rootView.findViewById(id);
      if (ivPaymentInfo == null) {
        break missingId;
      }

      id = R.id.sp_currency;
      SpinnerWithoutShape spCurrency = rootView.findViewById(id);
      if (spCurrency == null) {
        break missingId;
      }

      id = R.id.tb_payment;
      MaterialToolbar tbPayment = rootView.findViewById(id);
      if (tbPayment == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_payment_edit;
      AppCompatTextView tvPaymentEdit = rootView.findViewById(id);
      if (tvPaymentEdit == null) {
        break missingId;
      }

      id = R.id.tv_payment_options;
      TextView tvPaymentOptions = rootView.findViewById(id);
      if (tvPaymentOptions == null) {
        break missingId;
      }

      // The root is cast again for the private field, which makes getRoot and clRoot return the
      // same view.
      return new FragmentPaymentValueBinding((ConstraintLayout) rootView, btnOk, cbBankTransfer,
          cbCash, cbFoxpay, clPaymentOptions, clRoot, etPaymentValue, groupPaymentEdit,
          ivPaymentInfo, spCurrency, tbPayment, tvAmount, tvCurrency, tvPaymentEdit, tvPaymentOptions);
    }
    // Reached only through a break out of the block. getResourceName turns the failed id into its
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
