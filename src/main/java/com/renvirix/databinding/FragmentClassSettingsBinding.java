/*
 * Binds the fragment_class_settings layout to final, typed references for each of its required
 * views, so fragment code can reach them without repeated lookups. Callers either go through
 * inflate, which inflates the layout, attaches it to a parent only on request and hands the top
 * view to bind, or call bind directly on a tree inflated elsewhere. bind looks up every id in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException naming it.
 * Only when all are present does it build the instance through the private constructor, and the
 * instance holds nothing beyond these references, which are never reassigned.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentClassSettingsBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the view passed to bind, narrowed to
   * LinearLayout by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set only from a lookup that returned non-null, so callers need
   * no null checks; each field name is the camel-cased layout id, e.g. block_caller_card becomes
   * blockCallerCard.
   */
  @NonNull
  public final CardView blockCallerCard;

  @NonNull
  public final SwitchMaterial blockCallerSwitch;

  @NonNull
  public final ImageButton btnEditLogo;

  /**
   * A field's declared type is the type bind assigns the lookup result to, so the view in the
   * layout must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatSpinner classOrderOfStudentsSpinner;

  @NonNull
  public final CardView cvAdminTeachers;

  @NonNull
  public final TextInputEditText etClassName;

  @NonNull
  public final TextInputEditText etTeacherSubject;

  @NonNull
  public final FrameLayout flFrameLogo;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivAdminTeachers;

  @NonNull
  public final ImageView ivClassArchiveIcon;

  @NonNull
  public final ImageView ivClassCallFromAppIcon;

  @NonNull
  public final ImageView ivClassInfoIcon;

  @NonNull
  public final ImageView ivClassOrderOfStudentIcon;

  @NonNull
  public final ImageView ivClassPlanIcon;

  @NonNull
  public final ImageView ivClassTeachersIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llSchoolYearEditLayout;

  @NonNull
  public final RelativeLayout rlAdminTeachersLabel;

  @NonNull
  public final RelativeLayout rlBlockCallerLabelLayout;

  /**
   * Paired with the id rl_lass_plan_layout; renaming one without the other breaks the lookup that
   * fills it.
   */
  @NonNull
  public final RelativeLayout rlLassPlanLayout;

  @NonNull
  public final RelativeLayout rlTeachersLabel;

  @NonNull
  public final RecyclerView rvPrincipalsList;

  @NonNull
  public final RecyclerView rvTeachersList;

  @NonNull
  public final AppCompatSpinner schoolYearEditSpinner;

  @NonNull
  public final SwitchMaterial swShareWithTeachers;

  @NonNull
  public final MaterialToolbar tbClassSettingsToolbar;

  @NonNull
  public final CardView teachersCard;

  @NonNull
  public final TextInputLayout tilClassName;

  @NonNull
  public final TextInputLayout tilTeacherSubject;

  @NonNull
  public final TextView tvAdminTeachersLabel;

  @NonNull
  public final TextView tvClassArchiveTextView;

  @NonNull
  public final TextView tvClassNameLabel;

  @NonNull
  public final TextView tvClassPlanLabelSettings;

  @NonNull
  public final AppCompatTextView tvCurrentPlanUntil;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSchoolLabel;

  @NonNull
  public final TextView tvSchoolYear;

  @NonNull
  public final TextView tvSchoolYearLabel;

  @NonNull
  public final TextView tvTeacherSubjectLabel;

  @NonNull
  public final TextView tvTeachersLabel;

  /**
   * Declared as plain View, so the lookups for these fields can fail only on absence, never on
   * type.
   */
  @NonNull
  public final View vClassNameLine;

  @NonNull
  public final View vSchoolLine;

  @NonNull
  public final View vSchoolYearLine;

  @NonNull
  public final View vTeacherSubjectLine;

  @NonNull
  public final View vTeachersLine;

  /**
   * Private so bind is the only caller. Many parameters share a type, so swapping two TextView or
   * ImageView arguments would still compile while binding fields to the wrong views; the argument
   * order in bind must match this list exactly.
   */
  private FragmentClassSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView blockCallerCard, @NonNull SwitchMaterial blockCallerSwitch,
      @NonNull ImageButton btnEditLogo, @NonNull AppCompatSpinner classOrderOfStudentsSpinner,
      @NonNull CardView cvAdminTeachers, @NonNull TextInputEditText etClassName,
      @NonNull TextInputEditText etTeacherSubject, @NonNull FrameLayout flFrameLogo,
      @NonNull FrameLayout flProgressLayout, @NonNull ImageView ivAdminTeachers,
      @NonNull ImageView ivClassArchiveIcon, @NonNull ImageView ivClassCallFromAppIcon,
      @NonNull ImageView ivClassInfoIcon, @NonNull ImageView ivClassOrderOfStudentIcon,
      @NonNull ImageView ivClassPlanIcon, @NonNull ImageView ivClassTeachersIcon,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llSchoolYearEditLayout,
      @NonNull RelativeLayout rlAdminTeachersLabel, @NonNull RelativeLayout rlBlockCallerLabelLayout,
      @NonNull RelativeLayout rlLassPlanLayout, @NonNull RelativeLayout rlTeachersLabel,
      @NonNull RecyclerView rvPrincipalsList, @NonNull RecyclerView rvTeachersList,
      @NonNull AppCompatSpinner schoolYearEditSpinner,
      @NonNull SwitchMaterial swShareWithTeachers,
      @NonNull MaterialToolbar tbClassSettingsToolbar, @NonNull CardView teachersCard,
      @NonNull TextInputLayout tilClassName, @NonNull TextInputLayout tilTeacherSubject,
      @NonNull TextView tvAdminTeachersLabel, @NonNull TextView tvClassArchiveTextView,
      @NonNull TextView tvClassNameLabel, @NonNull TextView tvClassPlanLabelSettings,
      @NonNull AppCompatTextView tvCurrentPlanUntil, @NonNull TextView tvSchool,
      @NonNull TextView tvSchoolLabel, @NonNull TextView tvSchoolYear,
      @NonNull TextView tvSchoolYearLabel, @NonNull TextView tvTeacherSubjectLabel,
      @NonNull TextView tvTeachersLabel, @NonNull View vClassNameLine, @NonNull View vSchoolLine,
      @NonNull View vSchoolYearLine, @NonNull View vTeacherSubjectLine,
      @NonNull View vTeachersLine) {
    // Only references are stored; the views stay owned by the hierarchy under rootView.
    this.rootView = rootView;
    this.blockCallerCard = blockCallerCard;
    this.blockCallerSwitch = blockCallerSwitch;
    this.btnEditLogo = btnEditLogo;
    this.classOrderOfStudentsSpinner = classOrderOfStudentsSpinner;
    this.cvAdminTeachers = cvAdminTeachers;
    this.etClassName = etClassName;
    this.etTeacherSubject = etTeacherSubject;
    this.flFrameLogo = flFrameLogo;
    this.flProgressLayout = flProgressLayout;
    this.ivAdminTeachers = ivAdminTeachers;
    this.ivClassArchiveIcon = ivClassArchiveIcon;
    this.ivClassCallFromAppIcon = ivClassCallFromAppIcon;
    this.ivClassInfoIcon = ivClassInfoIcon;
    this.ivClassOrderOfStudentIcon = ivClassOrderOfStudentIcon;
    this.ivClassPlanIcon = ivClassPlanIcon;
    this.ivClassTeachersIcon = ivClassTeachersIcon;
    this.ivLogo = ivLogo;
    this.llSchoolYearEditLayout = llSchoolYearEditLayout;
    this.rlAdminTeachersLabel = rlAdminTeachersLabel;
    this.rlBlockCallerLabelLayout = rlBlockCallerLabelLayout;
    this.rlLassPlanLayout = rlLassPlanLayout;
    this.rlTeachersLabel = rlTeachersLabel;
    this.rvPrincipalsList = rvPrincipalsList;
    this.rvTeachersList = rvTeachersList;
    this.schoolYearEditSpinner = schoolYearEditSpinner;
    this.swShareWithTeachers = swShareWithTeachers;
    this.tbClassSettingsToolbar = tbClassSettingsToolbar;
    this.teachersCard = teachersCard;
    this.tilClassName = tilClassName;
    this.tilTeacherSubject = tilTeacherSubject;
    this.tvAdminTeachersLabel = tvAdminTeachersLabel;
    this.tvClassArchiveTextView = tvClassArchiveTextView;
    this.tvClassNameLabel = tvClassNameLabel;
    this.tvClassPlanLabelSettings = tvClassPlanLabelSettings;
    this.tvCurrentPlanUntil = tvCurrentPlanUntil;
    this.tvSchool = tvSchool;
    this.tvSchoolLabel = tvSchoolLabel;
    this.tvSchoolYear = tvSchoolYear;
    this.tvSchoolYearLabel = tvSchoolYearLabel;
    this.tvTeacherSubjectLabel = tvTeacherSubjectLabel;
    this.tvTeachersLabel = tvTeachersLabel;
    this.vClassNameLine = vClassNameLine;
    this.vSchoolLine = vSchoolLine;
    this.vSchoolYearLine = vSchoolYearLine;
    this.vTeacherSubjectLine = vTeacherSubjectLine;
    this.vTeachersLine = vTeachersLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so it is the view a fragment would hand back as its
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentClassSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's top view gets no LayoutParams built from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own top view rather than parent, which is
    // what bind expects; a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_class_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the tree already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentClassSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from any check skips the return and lands on the throw after the block, with id left
    // at the id that was just tried; falling out of the block any other way is impossible because
    // the block ends in a return.
    missingId: {
      // Ids are tried in alphabetical order of their names, so when several are missing only the
      // earliest is reported; e.g. with both tv_school and iv_logo absent, the message names
      // iv_logo.
      id = R.id.block_caller_card;
      CardView blockCallerCard = rootView.findViewById(id);
      if (blockCallerCard == null) {
        break missingId;
      }

      id = R.id.block_caller_switch;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // with this id but a different class throws ClassCastException rather than reaching the null
      // check.
      SwitchMaterial blockCallerSwitch = rootView.findViewById(id);
      if (blockCallerSwitch == null) {
        break missingId;
      }

      id = R.id.btn_edit_logo;
      ImageButton btnEditLogo = rootView.findViewById(id);
      if (btnEditLogo == null) {
        break missingId;
      }

      id = R.id.class_order_of_students_spinner;
      AppCompatSpinner classOrderOfStudentsSpinner = rootView.findViewById(id);
      if (classOrderOfStudentsSpinner == null) {
        break missingId;
      }

      id = R.id.cv_admin_teachers;
      CardView cvAdminTeachers = rootView.findViewById(id);
      if (cvAdminTeachers == null) {
        break missingId;
      }

      id = R.id.et_class_name;
      // Looked up directly by its own id, not through tilClassName, so it must carry an id of its
      // own anywhere under rootView.
      TextInputEditText etClassName = rootView.findViewById(id);
      if (etClassName == null) {
        break missingId;
      }

      id = R.id.et_teacher_subject;
      TextInputEditText etTeacherSubject = rootView.findViewById(id);
      if (etTeacherSubject == null) {
        break missingId;
      }

      id = R.id.fl_frame_logo;
      FrameLayout flFrameLogo = rootView.findViewById(id);
      if (flFrameLogo == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      // findViewById also checks rootView itself, so an id carried by the top view would be
      // matched here as well as by any descendant.
      FrameLayout flProgressLayout = rootView.findViewById(id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_admin_teachers;
      ImageView ivAdminTeachers = rootView.findViewById(id);
      if (ivAdminTeachers == null) {
        break missingId;
      }

      id = R.id.iv_class_archive_icon;
      ImageView ivClassArchiveIcon = rootView.findViewById(id);
      if (ivClassArchiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_class_call_from_app_icon;
      ImageView ivClassCallFromAppIcon = rootView.findViewById(id);
      if (ivClassCallFromAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_class_info_icon;
      ImageView ivClassInfoIcon = rootView.findViewById(id);
      if (ivClassInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_class_order_of_student_icon;
      ImageView ivClassOrderOfStudentIcon = rootView.findViewById(id);
      if (ivClassOrderOfStudentIcon == null) {
        break missingId;
      }

      id = R.id.iv_class_plan_icon;
      ImageView ivClassPlanIcon = rootView.findViewById(id);
      if (ivClassPlanIcon == null) {
        break missingId;
      }

      id = R.id.iv_class_teachers_icon;
      ImageView ivClassTeachersIcon = rootView.findViewById(id);
      if (ivClassTeachersIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // A LinearLayout lookup; rootView is also a LinearLayout, but the two are only the same
      // object if this id is on the top view.
      id = R.id.ll_school_year_edit_layout;
      LinearLayout llSchoolYearEditLayout = rootView.findViewById(id);
      if (llSchoolYearEditLayout == null) {
        break missingId;
      }

      id = R.id.rl_admin_teachers_label;
      RelativeLayout rlAdminTeachersLabel = rootView.findViewById(id);
      if (rlAdminTeachersLabel == null) {
        break missingId;
      }

      id = R.id.rl_block_caller_label_layout;
      RelativeLayout rlBlockCallerLabelLayout = rootView.findViewById(id);
      if (rlBlockCallerLabelLayout == null) {
        break missingId;
      }

      // The id is spelled rl_lass_plan_layout; it must match the layout exactly for the lookup to
      // succeed.
      id = R.id.rl_lass_plan_layout;
      RelativeLayout rlLassPlanLayout = rootView.findViewById(id);
      if (rlLassPlanLayout == null) {
        break missingId;
      }

      id = R.id.rl_teachers_label;
      RelativeLayout rlTeachersLabel = rootView.findViewById(id);
      if (rlTeachersLabel == null) {
        break missingId;
      }

      id = R.id.rv_principals_list;
      RecyclerView rvPrincipalsList = rootView.findViewById(id);
      if (rvPrincipalsList == null) {
        break missingId;
      }

      id = R.id.rv_teachers_list;
      RecyclerView rvTeachersList = rootView.findViewById(id);
      if (rvTeachersList == null) {
        break missingId;
      }

      id = R.id.school_year_edit_spinner;
      // This id has no type prefix, so in the alphabetical order it lands after rv_teachers_list
      // and before sw_share_with_teachers.
      AppCompatSpinner schoolYearEditSpinner = rootView.findViewById(id);
      if (schoolYearEditSpinner == null) {
        break missingId;
      }

      id = R.id.sw_share_with_teachers;
      SwitchMaterial swShareWithTeachers = rootView.findViewById(id);
      if (swShareWithTeachers == null) {
        break missingId;
      }

      id = R.id.tb_class_settings_toolbar;
      // Typed as the material toolbar; a plain Toolbar with this id would fail the cast on
      // assignment.
      MaterialToolbar tbClassSettingsToolbar = rootView.findViewById(id);
      if (tbClassSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.teachers_card;
      CardView teachersCard = rootView.findViewById(id);
      if (teachersCard == null) {
        break missingId;
      }

      id = R.id.til_class_name;
      // The TextInputLayout and its TextInputEditText are bound as separate fields, so code
      // touching one does not go through the other.
      TextInputLayout tilClassName = rootView.findViewById(id);
      if (tilClassName == null) {
        break missingId;
      }

      id = R.id.til_teacher_subject;
      TextInputLayout tilTeacherSubject = rootView.findViewById(id);
      if (tilTeacherSubject == null) {
        break missingId;
      }

      id = R.id.tv_admin_teachers_label;
      TextView tvAdminTeachersLabel = rootView.findViewById(id);
      if (tvAdminTeachersLabel == null) {
        break missingId;
      }

      id = R.id.tv_class_archive_text_view;
      TextView tvClassArchiveTextView = rootView.findViewById(id);
      if (tvClassArchiveTextView == null) {
        break missingId;
      }

      id = R.id.tv_class_name_label;
      TextView tvClassNameLabel = rootView.findViewById(id);
      if (tvClassNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_class_plan_label_settings;
      TextView tvClassPlanLabelSettings = rootView.findViewById(id);
      if (tvClassPlanLabelSettings == null) {
        break missingId;
      }

      id = R.id.tv_current_plan_until;
      // Typed as AppCompatTextView, unlike the other text fields, so the view here must be that
      // class or a subclass.
      AppCompatTextView tvCurrentPlanUntil = rootView.findViewById(id);
      if (tvCurrentPlanUntil == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_school_label;
      TextView tvSchoolLabel = rootView.findViewById(id);
      if (tvSchoolLabel == null) {
        break missingId;
      }

      id = R.id.tv_school_year;
      TextView tvSchoolYear = rootView.findViewById(id);
      if (tvSchoolYear == null) {
        break missingId;
      }

      id = R.id.tv_school_year_label;
      TextView tvSchoolYearLabel = rootView.findViewById(id);
      if (tvSchoolYearLabel == null) {
        break missingId;
      }

      id = R.id.tv_teacher_subject_label;
      TextView tvTeacherSubjectLabel = rootView.findViewById(id);
      if (tvTeacherSubjectLabel == null) {
        break missingId;
      }

      id = R.id.tv_teachers_label;
      TextView tvTeachersLabel = rootView.findViewById(id);
      if (tvTeachersLabel == null) {
        break missingId;
      }

      id = R.id.v_class_name_line;
      // The View lookups from here on accept any view class, so only a missing id can stop them.
      View vClassNameLine = rootView.findViewById(id);
      if (vClassNameLine == null) {
        break missingId;
      }

      id = R.id.v_school_line;
      View vSchoolLine = rootView.findViewById(id);
      if (vSchoolLine == null) {
        break missingId;
      }

      id = R.id.v_school_year_line;
      View vSchoolYearLine = rootView.findViewById(id);
      if (vSchoolYearLine == null) {
        break missingId;
      }

      id = R.id.v_teacher_subject_line;
      View vTeacherSubjectLine = rootView.findViewById(id);
      if (vTeacherSubjectLine == null) {
        break missingId;
      }

      id = R.id.v_teachers_line;
      View vTeachersLine = rootView.findViewById(id);
      if (vTeachersLine == null) {
        // Last check; getting past it means every id was found and the constructor receives only
        // non-null views.
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here. Arguments follow the constructor's parameter order one for one.
      return new FragmentClassSettingsBinding((LinearLayout) rootView, blockCallerCard,
          blockCallerSwitch, btnEditLogo, classOrderOfStudentsSpinner, cvAdminTeachers, etClassName,
          etTeacherSubject, flFrameLogo, flProgressLayout, ivAdminTeachers, ivClassArchiveIcon,
          ivClassCallFromAppIcon, ivClassInfoIcon, ivClassOrderOfStudentIcon, ivClassPlanIcon,
          ivClassTeachersIcon, ivLogo, llSchoolYearEditLayout, rlAdminTeachersLabel,
          rlBlockCallerLabelLayout, rlLassPlanLayout, rlTeachersLabel, rvPrincipalsList,
          rvTeachersList, schoolYearEditSpinner, swShareWithTeachers, tbClassSettingsToolbar,
          teachersCard, tilClassName, tilTeacherSubject, tvAdminTeachersLabel,
          tvClassArchiveTextView, tvClassNameLabel, tvClassPlanLabelSettings, tvCurrentPlanUntil,
          tvSchool, tvSchoolLabel, tvSchoolYear, tvSchoolYearLabel, tvTeacherSubjectLabel,
          tvTeachersLabel, vClassNameLine, vSchoolLine, vSchoolYearLine, vTeacherSubjectLine,
          vTeachersLine);
    }
    // getResourceName returns the full package:type/entry form; e.g. if v_teachers_line alone is
    // missing, every earlier lookup succeeds and the name ends in id/v_teachers_line.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id, so after fixing it, bind may throw again
    // for the next one in order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
