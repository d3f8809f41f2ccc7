/*
 * Binds the fragment_choose_recipients layout, which holds three check boxes, four dividers, three
 * constraint groups, a filter text view, a recycler list, a swipe-refresh layout, an image, a
 * placeholder layout and two text views. The inflate methods inflate the layout detached,
 * optionally add it to a parent, and pass the root to bind. bind finds each of the seventeen child
 * views by id in a fixed order and stops at the first one missing, throwing with its resource
 * name. When all seventeen are present, it wraps them and the root in one holder whose fields
 * never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentChooseRecipientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAnswersAllowed;

  @NonNull
  public final AppCompatCheckBox cbPrivateMode;

  @NonNull
  public final AppCompatCheckBox cbSignatureAllowed;

  /**
   * The four dividers are typed as plain View, so bind only checks that something exists under
   * these ids, not its class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView filterAll;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references, so these fields let callers show or hide a set of views with one call.
   */
  @NonNull
  public final Group groupAnswers;

  @NonNull
  public final Group groupPrivateMode;

  @NonNull
  public final Group groupSignature;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView recipientsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  /**
   * Private and reached only from bind, once every argument has passed its null check.
   */
  private FragmentChooseRecipientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbAnswersAllowed, @NonNull AppCompatCheckBox cbPrivateMode,
      @NonNull AppCompatCheckBox cbSignatureAllowed, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView filterAll,
      @NonNull Group groupAnswers, @NonNull Group groupPrivateMode, @NonNull Group groupSignature,
      @NonNull ImageView ivEmptyState, @NonNull LinearLayout llPlaceholder,
      @NonNull RecyclerView recipientsList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmptyText1, @NonNull TextView tvEmptyText2) {
    this.rootView = rootView;
    this.cbAnswersAllowed = cbAnswersAllowed;
    this.cbPrivateMode = cbPrivateMode;
    this.cbSignatureAllowed = cbSignatureAllowed;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.filterAll = filterAll;
    this.groupAnswers = groupAnswers;
    this.groupPrivateMode = groupPrivateMode;
    this.groupSignature = groupSignature;
    this.ivEmptyState = ivEmptyState;
    this.llPlaceholder = llPlaceholder;
    this.recipientsList = recipientsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not parent. A non-null
    // parent still lets the inflater create matching layout params for it.
    View root = inflater.inflate(R.layout.fragment_choose_recipients, parent, false);
    if (attachToParent) {
      // With attachToParent true this needs a non-null parent. The single-argument inflate avoids
      // that by always passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseRecipientsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // Seventeen lookups run in the order written, check boxes first and tv_empty_text2 last. If
    // group_answers and recipients_list were both absent, the block breaks at group_answers, the
    // ninth lookup, and recipients_list is never searched for.
    missingId: {
      id = R.id.cb_answers_allowed;
      AppCompatCheckBox cbAnswersAllowed = rootView.findViewById(id);
      if (cbAnswersAllowed == null) {
        break missingId;
      }

      id = R.id.cb_private_mode;
      AppCompatCheckBox cbPrivateMode = rootView.findViewById(id);
      if (cbPrivateMode == null) {
        break missingId;
      }

      id = R.id.cb_signature_allowed;
      AppCompatCheckBox cbSignatureAllowed = rootView.findViewById(id);
      if (cbSignatureAllowed == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.filter_all;
      TextView filterAll = rootView.findViewById(id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.group_answers;
      Group groupAnswers = rootView.findViewById(id);
      if (groupAnswers == null) {
        break missingId;
      }

      id = R.id.group_private_mode;
      Group groupPrivateMode = rootView.findViewById(id);
      if (groupPrivateMode == null) {
        break missingId;
      }

      id = R.id.group_signature;
      Group groupSignature = rootView.findViewById(id);
      if (groupSignature == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = rootView.findViewById(id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = rootView.findViewById(id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = rootView.findViewById(id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = rootView.findViewById(id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all seventeen
      // lookups succeeded.
      return new FragmentChooseRecipientsBinding((ConstraintLayout) rootView, cbAnswersAllowed,
          cbPrivateMode, cbSignatureAllowed, divider, divider1, divider2, divider3, filterAll,
          groupAnswers, groupPrivateMode, groupSignature, ivEmptyState, llPlaceholder, recipientsList,
          swipeRefreshLayout, tvEmptyText1, tvEmptyText2);
    }
    // id still holds the id from the failed lookup, because each break leaves the block right
    // after that id was assigned. getResourceName turns it into package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind, so both inflate methods pass it on to their callers
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
