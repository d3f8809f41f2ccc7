/*
 * Binds the views of the fragment_message_details layout to typed, non-null fields so a fragment
 * can use them without repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which finds
 * every view by id inside the root and fails fast, naming the first id it cannot find. A binding
 * only exists once every lookup has succeeded, so its fields can be read directly after creation.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.ui.views.EditTextWithSelectionFix;
import com.renvirix.ui.views.NonScrollExpandableListView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentMessageDetailsBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot; bind casts whatever view
   * it receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null because the only constructor is private and bind
   * reaches it only after each lookup returned a view.
   */
  @NonNull
  public final ViewPager attachmentList;

  @NonNull
  public final MaterialButton btnVideoLesson;

  @NonNull
  public final NonScrollExpandableListView changesList;

  @NonNull
  public final EditTextWithSelectionFix contentEdit;

  @NonNull
  public final CardView cvPayment;

  @NonNull
  public final AppCompatTextView dueDate;

  @NonNull
  public final AppCompatTextView dueDateLabel;

  @NonNull
  public final TableRow dueRow;

  @NonNull
  public final AppCompatEditText etTopic;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so toggling this field shows or hides a set of views at once rather than a single widget.
   */
  @NonNull
  public final Group groupAbsenceAllDay;

  @NonNull
  public final Group groupEvent;

  @NonNull
  public final Group groupTranslation;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final LinearLayout llChangeList;

  @NonNull
  public final LinearLayout llContainerBottom;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final ProgressBar progressbarMessageDetailsAttachment;

  @NonNull
  public final RelativeLayout rlAttachmentsLayout;

  @NonNull
  public final MaterialButton signMessageBtn;

  @NonNull
  public final Spinner spAbsenceReason;

  @NonNull
  public final AppCompatEditText subject;

  @NonNull
  public final TableRow subjectRow;

  @NonNull
  public final SwitchMaterial switchAbsenceAllDay;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvAbsenceAllDay;

  @NonNull
  public final TextView tvAbsenceReason;

  @NonNull
  public final AppCompatTextView tvAmountPerPupil;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final AppCompatTextView tvAttachmentsCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvEndEvent;

  @NonNull
  public final AppCompatTextView tvFromUser;

  @NonNull
  public final AppCompatTextView tvLinkToProfile;

  @NonNull
  public final AppCompatTextView tvPaymentValue;

  @NonNull
  public final AppCompatTextView tvSentTo;

  @NonNull
  public final AppCompatTextView tvSignedBy;

  @NonNull
  public final AppCompatTextView tvStartEvent;

  @NonNull
  public final AppCompatTextView tvTranslate;

  @NonNull
  public final LinearLayout vgAbsenceReason;

  /**
   * Private so that bind is the sole way to create a binding, which keeps the non-null guarantee
   * on every field; it only stores references and performs no lookups or checks of its own.
   */
  private FragmentMessageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentList, @NonNull MaterialButton btnVideoLesson,
      @NonNull NonScrollExpandableListView changesList, @NonNull EditTextWithSelectionFix contentEdit,
      @NonNull CardView cvPayment, @NonNull AppCompatTextView dueDate,
      @NonNull AppCompatTextView dueDateLabel, @NonNull TableRow dueRow,
      @NonNull AppCompatEditText etTopic, @NonNull Group groupAbsenceAllDay,
      @NonNull Group groupEvent, @NonNull Group groupTranslation, @NonNull ImageView ivEvent,
      @NonNull LinearLayout llChangeList, @NonNull LinearLayout llContainerBottom,
      @NonNull LinearLayout llEvent, @NonNull CirclePageIndicator pageIndicator,
      @NonNull ProgressBar progressbarMessageDetailsAttachment,
      @NonNull RelativeLayout rlAttachmentsLayout, @NonNull MaterialButton signMessageBtn,
      @NonNull Spinner spAbsenceReason, @NonNull AppCompatEditText subject,
      @NonNull TableRow subjectRow, @NonNull SwitchMaterial switchAbsenceAllDay,
      @NonNull TabLayout tlTabs, @NonNull TextView tvAbsenceAllDay,
      @NonNull TextView tvAbsenceReason, @NonNull AppCompatTextView tvAmountPerPupil,
      @NonNull TextView tvAttachments, @NonNull AppCompatTextView tvAttachmentsCount,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull AppCompatTextView tvEndEvent,
      @NonNull AppCompatTextView tvFromUser, @NonNull AppCompatTextView tvLinkToProfile,
      @NonNull AppCompatTextView tvPaymentValue, @NonNull AppCompatTextView tvSentTo,
      @NonNull AppCompatTextView tvSignedBy, @NonNull AppCompatTextView tvStartEvent,
      @NonNull AppCompatTextView tvTranslate, @NonNull LinearLayout vgAbsenceReason) {
    this.rootView = rootView;
    this.attachmentList = attachmentList;
    this.btnVideoLesson = btnVideoLesson;
    this.changesList = changesList;
    this.contentEdit = contentEdit;
    this.cvPayment = cvPayment;
    this.dueDate = dueDate;
    this.dueDateLabel = dueDateLabel;
    this.dueRow = dueRow;
    this.etTopic = etTopic;
    this.groupAbsenceAllDay = groupAbsenceAllDay;
    this.groupEvent = groupEvent;
    this.groupTranslation = groupTranslation;
    this.ivEvent = ivEvent;
    this.llChangeList = llChangeList;
    this.llContainerBottom = llContainerBottom;
    this.llEvent = llEvent;
    this.pageIndicator = pageIndicator;
    this.progressbarMessageDetailsAttachment = progressbarMessageDetailsAttachment;
    this.rlAttachmentsLayout = rlAttachmentsLayout;
    this.signMessageBtn = signMessageBtn;
    this.spAbsenceReason = spAbsenceReason;
    this.subject = subject;
    this.subjectRow = subjectRow;
    this.switchAbsenceAllDay = switchAbsenceAllDay;
    this.tlTabs = tlTabs;
    this.tvAbsenceAllDay = tvAbsenceAllDay;
    this.tvAbsenceReason = tvAbsenceReason;
    this.tvAmountPerPupil = tvAmountPerPupil;
    this.tvAttachments = tvAttachments;
    this.tvAttachmentsCount = tvAttachmentsCount;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvEndEvent = tvEndEvent;
    this.tvFromUser = tvFromUser;
    this.tvLinkToProfile = tvLinkToProfile;
    this.tvPaymentValue = tvPaymentValue;
    this.tvSentTo = tvSentTo;
    this.tvSignedBy = tvSignedBy;
    this.tvStartEvent = tvStartEvent;
    this.tvTranslate = tvTranslate;
    this.vgAbsenceReason = vgAbsenceReason;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, which is the view a fragment hands back from
   * onCreateView or an activity passes to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root receives no layout params from a container
   * and is not attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent is dereferenced for
   * addView, so that case needs a non-null parent.
   */
  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachment is wanted, makes inflate return the layout's own
    // root rather than the parent, while a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_message_details, parent, false);
    if (attachToParent) {
      // Attachment happens only after inflation, so the view added to parent is exactly the root
      // that bind then inspects.
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so a layout lacking a required id fails here
    // instead of at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left only by a break or by the return at its end; reaching the code
    // after it therefore means some lookup returned null, and id still holds that lookup's
    // resource id.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are absent
      // only the earliest one in this sequence is reported.
      id = R.id.attachment_list;
      // findViewById searches the root and its descendants; the result type is inferred from the
      // variable, so a view with this id but an incompatible class throws ClassCastException here
      // rather than being treated as missing.
      ViewPager attachmentList = rootView.findViewById(id);
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.btn_video_lesson;
      MaterialButton btnVideoLesson = rootView.findViewById(id);
      if (btnVideoLesson == null) {
        break missingId;
      }

      id = R.id.changes_list;
      NonScrollExpandableListView changesList = rootView.findViewById(id);
      if (changesList == null) {
        break missingId;
      }

      id = R.id.content_edit;
      EditTextWithSelectionFix contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      // For example, if the layout has no cv_payment view, this lookup returns null, the break
      // below fires with id equal to R.id.cv_payment, and the later lookups never run.
      id = R.id.cv_payment;
      CardView cvPayment = rootView.findViewById(id);
      if (cvPayment == null) {
        break missingId;
      }

      id = R.id.due_date;
      AppCompatTextView dueDate = rootView.findViewById(id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_label;
      AppCompatTextView dueDateLabel = rootView.findViewById(id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.due_row;
      TableRow dueRow = rootView.findViewById(id);
      if (dueRow == null) {
        break missingId;
      }

      id = R.id.et_topic;
      AppCompatEditText etTopic = rootView.findViewById(id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.group_absence_all_day;
      Group groupAbsenceAllDay = rootView.findViewById(id);
      if (groupAbsenceAllDay == null) {
        break missingId;
      }

      id = R.id.group_event;
      Group groupEvent = rootView.findViewById(id);
      if (groupEvent == null) {
        break missingId;
      }

      id = R.id.group_translation;
      Group groupTranslation = rootView.findViewById(id);
      if (groupTranslation == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = rootView.findViewById(id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ll_change_list;
      LinearLayout llChangeList = rootView.findViewById(id);
      if (llChangeList == null) {
        break missingId;
      }

      id = R.id.ll_container_bottom;
      LinearLayout llContainerBottom = rootView.findViewById(id);
      if (llContainerBottom == null) {
        break missingId;
      }

      id = R.id.ll_event;
      LinearLayout llEvent = rootView.findViewById(id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      // A rename of this long id in the layout must be mirrored both here and in the field name,
      // or bind will report it as missing.
      id = R.id.progressbar_message_details_attachment;
      ProgressBar progressbarMessageDetailsAttachment = rootView.findViewById(id);
      if (progressbarMessageDetailsAttachment == null) {
        break missingId;
      }

      id = R.id.rl_attachments_layout;
      RelativeLayout rlAttachmentsLayout = rootView.findViewById(id);
      if (rlAttachmentsLayout == null) {
        break missingId;
      }

      id = R.id.sign_message_btn;
      MaterialButton signMessageBtn = rootView.findViewById(id);
      if (signMessageBtn == null) {
        break missingId;
      }

      id = R.id.sp_absence_reason;
      Spinner spAbsenceReason = rootView.findViewById(id);
      if (spAbsenceReason == null) {
        break missingId;
      }

      id = R.id.subject;
      AppCompatEditText subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subject_row;
      TableRow subjectRow = rootView.findViewById(id);
      if (subjectRow == null) {
        break missingId;
      }

      id = R.id.switch_absence_all_day;
      SwitchMaterial switchAbsenceAllDay = rootView.findViewById(id);
      if (switchAbsenceAllDay == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_absence_all_day;
      TextView tvAbsenceAllDay = rootView.findViewById(id);
      if (tvAbsenceAllDay == null) {
        break missingId;
      }

      id = R.id.tv_absence_reason;
      TextView tvAbsenceReason = rootView.findViewById(id);
      if (tvAbsenceReason == null) {
        break missingId;
      }

      id = R.id.tv_amount_per_pupil;
      AppCompatTextView tvAmountPerPupil = rootView.findViewById(id);
      if (tvAmountPerPupil == null) {
        break missingId;
      }

      // This id and R.id.tvDate are spelled in camel case, unlike the snake_case ids around them,
      // so a layout edit must keep those exact spellings for the lookups to match.
      id = R.id.tvAttachments;
      TextView tvAttachments = rootView.findViewById(id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_attachments_count;
      AppCompatTextView tvAttachmentsCount = rootView.findViewById(id);
      if (tvAttachmentsCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_event;
      AppCompatTextView tvEndEvent = rootView.findViewById(id);
      if (tvEndEvent == null) {
        break missingId;
      }

      id = R.id.tv_from_user;
      AppCompatTextView tvFromUser = rootView.findViewById(id);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.tv_link_to_profile;
      AppCompatTextView tvLinkToProfile = rootView.findViewById(id);
      if (tvLinkToProfile == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      AppCompatTextView tvPaymentValue = rootView.findViewById(id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_sent_to;
      AppCompatTextView tvSentTo = rootView.findViewById(id);
      if (tvSentTo == null) {
        break missingId;
      }

      id = R.id.tv_signed_by;
      AppCompatTextView tvSignedBy = rootView.findViewById(id);
      if (tvSignedBy == null) {
        break missingId;
      }

      id = R.id.tv_start_event;
      AppCompatTextView tvStartEvent = rootView.findViewById(id);
      if (tvStartEvent == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      AppCompatTextView tvTranslate = rootView.findViewById(id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.vg_absence_reason;
      LinearLayout vgAbsenceReason = rootView.findViewById(id);
      if (vgAbsenceReason == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // ConstraintLayout, and a different root type would throw ClassCastException here even
      // though all the children were found.
      return new FragmentMessageDetailsBinding((ConstraintLayout) rootView, attachmentList,
          btnVideoLesson, changesList, contentEdit, cvPayment, dueDate, dueDateLabel, dueRow,
          etTopic, groupAbsenceAllDay, groupEvent, groupTranslation, ivEvent, llChangeList,
          llContainerBottom, llEvent, pageIndicator, progressbarMessageDetailsAttachment,
          rlAttachmentsLayout, signMessageBtn, spAbsenceReason, subject, subjectRow,
          switchAbsenceAllDay, tlTabs, tvAbsenceAllDay, tvAbsenceReason, tvAmountPerPupil,
          tvAttachments, tvAttachmentsCount, tvContent, tvDate, tvEndEvent, tvFromUser,
          tvLinkToProfile, tvPaymentValue, tvSentTo, tvSignedBy, tvStartEvent, tvTranslate,
          vgAbsenceReason);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name, so the
    // cv_payment case above yields a message ending in id/cv_payment preceded by the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a layout that does not match this binding; callers
    // see it at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
