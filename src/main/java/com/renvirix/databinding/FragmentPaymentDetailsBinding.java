/*
 * Gives typed, final references to the 25 child views of the fragment_payment_details layout, plus
 * its ConstraintLayout root. The two inflate overloads inflate that layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up every child by ID in a fixed order and builds
 * the binding only when all are found; otherwise it throws a NullPointerException with the
 * resource name of the first missing ID. The fields are set once in the private constructor, so
 * one instance always refers to the view tree it was bound from.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPaymentDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout. It is
   * the same view that was handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPaid;

  @NonNull
  public final CardView cvPayment;

  /**
   * A ConstraintLayout Group, like the two below. Setting its visibility applies to every view it
   * references in the layout, so the referenced views can be shown or hidden together.
   */
  @NonNull
  public final Group groupClosedPayment;

  @NonNull
  public final Group groupPaymentDetails;

  @NonNull
  public final Group groupPupilsDetails;

  @NonNull
  public final AppCompatImageView ivCompletedPayment;

  @NonNull
  public final LinearLayout llNotPaid;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView rvPupilsList;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final AppCompatTextView tvAmountPaid;

  @NonNull
  public final AppCompatTextView tvAmountPaidLabel;

  @NonNull
  public final AppCompatTextView tvAmountPerPupil;

  @NonNull
  public final AppCompatTextView tvClosedPayment;

  @NonNull
  public final AppCompatTextView tvCompletedPayment;

  @NonNull
  public final AppCompatTextView tvListOfPupils;

  @NonNull
  public final AppCompatTextView tvPaymentInstructions;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPaymentMethodText;

  @NonNull
  public final AppCompatTextView tvPaymentReceived;

  @NonNull
  public final AppCompatTextView tvPaymentValue;

  @NonNull
  public final AppCompatTextView tvReceived;

  @NonNull
  public final AppCompatTextView tvReceivedBy;

  @NonNull
  public final AppCompatTextView tvReceivedLabel;

  /**
   * Declared as a plain View, so the lookup in bind accepts any view class carrying this ID. It
   * only has to exist.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the references without checking them. The non-null guarantee comes from bind, the only
   * caller, which returns before reaching here if any lookup is null.
   */
  private FragmentPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaid, @NonNull CardView cvPayment,
      @NonNull Group groupClosedPayment, @NonNull Group groupPaymentDetails,
      @NonNull Group groupPupilsDetails, @NonNull AppCompatImageView ivCompletedPayment,
      @NonNull LinearLayout llNotPaid, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull RecyclerView rvPupilsList, @NonNull TabLayout tlTabs,
      @NonNull AppCompatTextView tvAmountPaid, @NonNull AppCompatTextView tvAmountPaidLabel,
      @NonNull AppCompatTextView tvAmountPerPupil, @NonNull AppCompatTextView tvClosedPayment,
      @NonNull AppCompatTextView tvCompletedPayment, @NonNull AppCompatTextView tvListOfPupils,
      @NonNull AppCompatTextView tvPaymentInstructions, @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvPaymentMethodText, @NonNull AppCompatTextView tvPaymentReceived,
      @NonNull AppCompatTextView tvPaymentValue, @NonNull AppCompatTextView tvReceived,
      @NonNull AppCompatTextView tvReceivedBy, @NonNull AppCompatTextView tvReceivedLabel,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clPaid = clPaid;
    this.cvPayment = cvPayment;
    this.groupClosedPayment = groupClosedPayment;
    this.groupPaymentDetails = groupPaymentDetails;
    this.groupPupilsDetails = groupPupilsDetails;
    this.ivCompletedPayment = ivCompletedPayment;
    this.llNotPaid = llNotPaid;
    this.progressIndicator = progressIndicator;
    this.rvPupilsList = rvPupilsList;
    this.tlTabs = tlTabs;
    this.tvAmountPaid = tvAmountPaid;
    this.tvAmountPaidLabel = tvAmountPaidLabel;
    this.tvAmountPerPupil = tvAmountPerPupil;
    this.tvClosedPayment = tvClosedPayment;
    this.tvCompletedPayment = tvCompletedPayment;
    this.tvListOfPupils = tvListOfPupils;
    this.tvPaymentInstructions = tvPaymentInstructions;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodText = tvPaymentMethodText;
    this.tvPaymentReceived = tvPaymentReceived;
    this.tvPaymentValue = tvPaymentValue;
    this.tvReceived = tvReceived;
    this.tvReceivedBy = tvReceivedBy;
    this.tvReceivedLabel = tvReceivedLabel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findViewById, and any null result breaks out of this
    // block. After a break, id therefore holds the ID that failed. For example, if cv_payment and
    // tv_received are both absent, the exception names only cv_payment, because it is checked
    // second and the search stops there.
    missingId: {
      id = R.id.cl_paid;
      // findViewById searches the root and its descendants and returns the result cast to the
      // declared type. A view found with this ID but of another class throws ClassCastException
      // here, not the missing-ID error.
      ConstraintLayout clPaid = rootView.findViewById(id);
      if (clPaid == null) {
        break missingId;
      }

      id = R.id.cv_payment;
      CardView cvPayment = rootView.findViewById(id);
      if (cvPayment == null) {
        break missingId;
      }

      id = R.id.group_closed_payment;
      Group groupClosedPayment = rootView.findViewById(id);
      if (groupClosedPayment == null) {
        break missingId;
      }

      id = R.id.group_payment_details;
      Group groupPaymentDetails = rootView.findViewById(id);
      if (groupPaymentDetails == null) {
        break missingId;
      }

      id = R.id.group_pupils_details;
      Group groupPupilsDetails = rootView.findViewById(id);
      if (groupPupilsDetails == null) {
        break missingId;
      }

      id = R.id.iv_completed_payment;
      AppCompatImageView ivCompletedPayment = rootView.findViewById(id);
      if (ivCompletedPayment == null) {
        break missingId;
      }

      id = R.id.ll_not_paid;
      LinearLayout llNotPaid = rootView.findViewById(id);
      if (llNotPaid == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rv_pupils_list;
      RecyclerView rvPupilsList = rootView.findViewById(id);
      if (rvPupilsList == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_amount_paid;
      AppCompatTextView tvAmountPaid = rootView.findViewById(id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.tv_amount_paid_label;
      AppCompatTextView tvAmountPaidLabel = rootView.findViewById(id);
      if (tvAmountPaidLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_per_pupil;
      AppCompatTextView tvAmountPerPupil = rootView.findViewById(id);
      if (tvAmountPerPupil == null) {
        break missingId;
      }

      id = R.id.tv_closed_payment;
      AppCompatTextView tvClosedPayment = rootView.findViewById(id);
      if (tvClosedPayment == null) {
        break missingId;
      }

      id = R.id.tv_completed_payment;
      AppCompatTextView tvCompletedPayment = rootView.findViewById(id);
      if (tvCompletedPayment == null) {
        break missingId;
      }

      id = R.id.tv_list_of_pupils;
      AppCompatTextView tvListOfPupils = rootView.findViewById(id);
      if (tvListOfPupils == null) {
        break missingId;
      }

      id = R.id.tv_payment_instructions;
      AppCompatTextView tvPaymentInstructions = rootView.findViewById(id);
      if (tvPaymentInstructions == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_text;
      AppCompatTextView tvPaymentMethodText = rootView.findViewById(id);
      if (tvPaymentMethodText == null) {
        break missingId;
      }

      id = R.id.tv_payment_received;
      AppCompatTextView tvPaymentReceived = rootView.findViewById(id);
      if (tvPaymentReceived == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      AppCompatTextView tvPaymentValue = rootView.findViewById(id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_received;
      AppCompatTextView tvReceived = rootView.findViewById(id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_received_by;
      AppCompatTextView tvReceivedBy = rootView.findViewById(id);
      if (tvReceivedBy == null) {
        break missingId;
      }

      id = R.id.tv_received_label;
      AppCompatTextView tvReceivedLabel = rootView.findViewById(id);
      if (tvReceivedLabel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentPaymentDetailsBinding((ConstraintLayout) rootView, clPaid, cvPayment,
          groupClosedPayment, groupPaymentDetails, groupPupilsDetails, ivCompletedPayment, llNotPaid,
          progressIndicator, rvPupilsList, tlTabs, tvAmountPaid, tvAmountPaidLabel,
          tvAmountPerPupil, tvClosedPayment, tvCompletedPayment, tvListOfPupils,
          tvPaymentInstructions, tvPaymentMethod, tvPaymentMethodText, tvPaymentReceived,
          tvPaymentValue, tvReceived, tvReceivedBy, tvReceivedLabel, viewDivider);
    }
    // Only reached by a break out of the block, when id holds the first missing view's ID.
    // getResourceName turns it into a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
