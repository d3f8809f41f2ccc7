/*
 * Holds typed references to the widgets of the fragment_reg_organization_info layout, so callers
 * do not need repeated findViewById lookups. An instance comes from inflate, which builds the
 * layout and passes its root to bind, or from bind on a view tree that is already inflated. bind
 * looks up each required child by ID in a fixed order and hands them all to the private
 * constructor. If any of them is absent, bind throws a NullPointerException naming the first
 * missing ID instead of returning a partly filled object.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentRegOrganizationInfoBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts it to LinearLayout, so a layout whose root is
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatCheckBox cbAcceptInfo;

  @NonNull
  public final CardView cvOrganizationInfo;

  /**
   * Both guidelines are looked up like any other child, so removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivSchool;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostcodeCity;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this private constructor, and only after each lookup has returned non-null, so
   * every final field is set to a real view.
   */
  private FragmentRegOrganizationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatCheckBox cbAcceptInfo,
      @NonNull CardView cvOrganizationInfo, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivSchool,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAddress, @NonNull TextView tvCountry,
      @NonNull TextView tvName, @NonNull TextView tvPostcodeCity,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAcceptInfo = cbAcceptInfo;
    this.cvOrganizationInfo = cvOrganizationInfo;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivSchool = ivSchool;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvPostcodeCity = tvPostcodeCity;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root view gets no layout params from a container and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater so the call returns the layout's own root and not the parent;
    // a non-null parent is used only to build matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_reg_organization_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegOrganizationInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below.
    missingId: {
      id = R.id.btn_continue;
      // findViewById searches the root and all its descendants. Its generic result is assigned
      // straight to the declared type, so a view of another class under this ID causes a
      // ClassCastException rather than null.
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_accept_info;
      AppCompatCheckBox cbAcceptInfo = rootView.findViewById(id);
      if (cbAcceptInfo == null) {
        break missingId;
      }

      id = R.id.cv_organization_info;
      CardView cvOrganizationInfo = rootView.findViewById(id);
      if (cvOrganizationInfo == null) {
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

      id = R.id.iv_school;
      ImageView ivSchool = rootView.findViewById(id);
      if (ivSchool == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_postcode_city;
      TextView tvPostcodeCity = rootView.findViewById(id);
      if (tvPostcodeCity == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentRegOrganizationInfoBinding((LinearLayout) rootView, btnContinue,
          cbAcceptInfo, cvOrganizationInfo, guidelineLeft, guidelineRight, ivSchool, toolbar,
          tvAddress, tvCountry, tvName, tvPostcodeCity, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. For
    // example, if tv_country is absent, the eight lookups before it succeed, id still holds
    // R.id.tv_country, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
