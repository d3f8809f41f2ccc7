/*
 * Gives typed, non-null references to the views of the teacher profile layout, resolved once by id
 * when the binding is created. Callers reach bind either directly with an existing view or through
 * the two inflate overloads, which inflate R.layout.activity_teacher_profile, optionally add it to
 * a parent, and then hand the root to bind. bind looks up every id in a fixed order and passes the
 * results to the private constructor, which only stores them in final fields; the instance keeps
 * no other state. If any id is absent, no binding is built and a NullPointerException naming that
 * id is thrown instead.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityTeacherProfileBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, already cast to ConstraintLayout; it is private and reached
   * only through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are read directly rather than through getters; being final, they let callers
   * change a view's state but never replace which view a field points to.
   */
  @NonNull
  public final AppCompatSpinner acsProfileSalutationEdit;

  @NonNull
  public final MaterialButton btnLogoutButton;

  @NonNull
  public final AppCompatCheckBox cbEmailNotificationEnabled;

  @NonNull
  public final ImageView classInfoIcon;

  @NonNull
  public final CardView cvProfileEmergencyContactLayout;

  @NonNull
  public final TextInputEditText etAdditionalProfileParentPhone;

  @NonNull
  public final TextInputEditText etProfileEmail;

  @NonNull
  public final TextInputEditText etProfileFirstName;

  @NonNull
  public final TextInputEditText etProfileLastName;

  @NonNull
  public final TextInputEditText etProfileParentPhone;

  @NonNull
  public final TextInputEditText etProfileTeacherPhone;

  @NonNull
  public final FrameLayout flProfileEmailBlock;

  @NonNull
  public final FrameLayout flProfileEmailContainer;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivPushNotificationsIcon;

  @NonNull
  public final ImageView ivSupportLoginCodeLabelIcon;

  @NonNull
  public final ImageView profileEmergencyContactIcon;

  @NonNull
  public final ImageView profileMainInfoIcon;

  @NonNull
  public final ImageView profileNotificationsIcon;

  @NonNull
  public final ImageView profilePasswordIcon;

  @NonNull
  public final LinearLayout profileSalutationEditLayout;

  @NonNull
  public final RelativeLayout rlProfileEmergencyContactLabelLayout;

  @NonNull
  public final SwitchCompat swMuteOnWeekends;

  @NonNull
  public final SwitchCompat swQuietHours;

  @NonNull
  public final TextInputLayout tilAdditionalProfileParentPhone;

  @NonNull
  public final TextInputLayout tilProfileEmail;

  @NonNull
  public final TextInputLayout tilProfileFirstName;

  @NonNull
  public final TextInputLayout tilProfileLastName;

  @NonNull
  public final TextInputLayout tilProfileParentPhone;

  @NonNull
  public final TextInputLayout tilProfileTeacherPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvActivatePushNotifications;

  @NonNull
  public final TextView tvAdditionalParentPhoneLabel;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCheckBatterySettings;

  @NonNull
  public final TextView tvGenerateSupportLoginCode;

  @NonNull
  public final TextView tvMuteOnWeekendsDescription;

  @NonNull
  public final TextView tvParentPhoneLabel;

  @NonNull
  public final TextView tvProfileAppLanguage;

  @NonNull
  public final TextView tvProfileAppLanguageLabel;

  @NonNull
  public final TextView tvProfileTranslationLanguage;

  @NonNull
  public final TextView tvProfileTranslationLanguageLabel;

  @NonNull
  public final TextView tvResetCache;

  @NonNull
  public final TextView tvResetCacheLabel;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvTeacherPhoneLabel;

  @NonNull
  public final CardView vgPushNotifications;

  @NonNull
  public final RelativeLayout vgPushNotificationsLabel;

  @NonNull
  public final CardView vgResetCache;

  @NonNull
  public final CardView vgResetPassword;

  @NonNull
  public final RelativeLayout vgResetPasswordLabel;

  /**
   * Typed LinearLayout, so it can never be the same object as rootView, which must be a
   * ConstraintLayout; it is a descendant found by id, not the binding's root.
   */
  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final CardView vgSupportLoginCode;

  @NonNull
  public final RelativeLayout vgSupportLoginCodeLabel;

  /**
   * Private, so bind is the only way to obtain an instance. The parameter list runs in the same
   * order as bind's argument list, and many neighbours share a type, such as the fifteen TextView
   * parameters; swapping two of them in that call still compiles and silently wires a field to the
   * wrong view.
   */
  private ActivityTeacherProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner acsProfileSalutationEdit, @NonNull MaterialButton btnLogoutButton,
      @NonNull AppCompatCheckBox cbEmailNotificationEnabled, @NonNull ImageView classInfoIcon,
      @NonNull CardView cvProfileEmergencyContactLayout,
      @NonNull TextInputEditText etAdditionalProfileParentPhone,
      @NonNull TextInputEditText etProfileEmail, @NonNull TextInputEditText etProfileFirstName,
      @NonNull TextInputEditText etProfileLastName, @NonNull TextInputEditText etProfileParentPhone,
      @NonNull TextInputEditText etProfileTeacherPhone,
      @NonNull FrameLayout flProfileEmailBlock, @NonNull FrameLayout flProfileEmailContainer,
      @NonNull FrameLayout flProgressLayout, @NonNull ImageView ivPushNotificationsIcon,
      @NonNull ImageView ivSupportLoginCodeLabelIcon,
      @NonNull ImageView profileEmergencyContactIcon, @NonNull ImageView profileMainInfoIcon,
      @NonNull ImageView profileNotificationsIcon, @NonNull ImageView profilePasswordIcon,
      @NonNull LinearLayout profileSalutationEditLayout,
      @NonNull RelativeLayout rlProfileEmergencyContactLabelLayout,
      @NonNull SwitchCompat swMuteOnWeekends, @NonNull SwitchCompat swQuietHours,
      @NonNull TextInputLayout tilAdditionalProfileParentPhone,
      @NonNull TextInputLayout tilProfileEmail, @NonNull TextInputLayout tilProfileFirstName,
      @NonNull TextInputLayout tilProfileLastName, @NonNull TextInputLayout tilProfileParentPhone,
      @NonNull TextInputLayout tilProfileTeacherPhone, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvActivatePushNotifications, @NonNull TextView tvAdditionalParentPhoneLabel,
      @NonNull TextView tvAppVersion, @NonNull TextView tvCheckBatterySettings,
      @NonNull TextView tvGenerateSupportLoginCode, @NonNull TextView tvMuteOnWeekendsDescription,
      @NonNull TextView tvParentPhoneLabel, @NonNull TextView tvProfileAppLanguage,
      @NonNull TextView tvProfileAppLanguageLabel, @NonNull TextView tvProfileTranslationLanguage,
      @NonNull TextView tvProfileTranslationLanguageLabel, @NonNull TextView tvResetCache,
      @NonNull TextView tvResetCacheLabel, @NonNull TextView tvResetPassword,
      @NonNull TextView tvTeacherPhoneLabel, @NonNull CardView vgPushNotifications,
      @NonNull RelativeLayout vgPushNotificationsLabel, @NonNull CardView vgResetCache,
      @NonNull CardView vgResetPassword, @NonNull RelativeLayout vgResetPasswordLabel,
      @NonNull LinearLayout vgRoot, @NonNull CardView vgSupportLoginCode,
      @NonNull RelativeLayout vgSupportLoginCodeLabel) {
    // Each assignment stores the reference as given; the binding creates no views of its own, so
    // changes made through a field act on the live view in the hierarchy.
    this.rootView = rootView;
    this.acsProfileSalutationEdit = acsProfileSalutationEdit;
    this.btnLogoutButton = btnLogoutButton;
    this.cbEmailNotificationEnabled = cbEmailNotificationEnabled;
    this.classInfoIcon = classInfoIcon;
    this.cvProfileEmergencyContactLayout = cvProfileEmergencyContactLayout;
    this.etAdditionalProfileParentPhone = etAdditionalProfileParentPhone;
    this.etProfileEmail = etProfileEmail;
    this.etProfileFirstName = etProfileFirstName;
    this.etProfileLastName = etProfileLastName;
    this.etProfileParentPhone = etProfileParentPhone;
    this.etProfileTeacherPhone = etProfileTeacherPhone;
    this.flProfileEmailBlock = flProfileEmailBlock;
    this.flProfileEmailContainer = flProfileEmailContainer;
    this.flProgressLayout = flProgressLayout;
    this.ivPushNotificationsIcon = ivPushNotificationsIcon;
    this.ivSupportLoginCodeLabelIcon = ivSupportLoginCodeLabelIcon;
    this.profileEmergencyContactIcon = profileEmergencyContactIcon;
    this.profileMainInfoIcon = profileMainInfoIcon;
    this.profileNotificationsIcon = profileNotificationsIcon;
    this.profilePasswordIcon = profilePasswordIcon;
    this.profileSalutationEditLayout = profileSalutationEditLayout;
    this.rlProfileEmergencyContactLabelLayout = rlProfileEmergencyContactLabelLayout;
    this.swMuteOnWeekends = swMuteOnWeekends;
    this.swQuietHours = swQuietHours;
    this.tilAdditionalProfileParentPhone = tilAdditionalProfileParentPhone;
    this.tilProfileEmail = tilProfileEmail;
    this.tilProfileFirstName = tilProfileFirstName;
    this.tilProfileLastName = tilProfileLastName;
    this.tilProfileParentPhone = tilProfileParentPhone;
    this.tilProfileTeacherPhone = tilProfileTeacherPhone;
    this.toolbar = toolbar;
    this.tvActivatePushNotifications = tvActivatePushNotifications;
    this.tvAdditionalParentPhoneLabel = tvAdditionalParentPhoneLabel;
    this.tvAppVersion = tvAppVersion;
    this.tvCheckBatterySettings = tvCheckBatterySettings;
    this.tvGenerateSupportLoginCode = tvGenerateSupportLoginCode;
    this.tvMuteOnWeekendsDescription = tvMuteOnWeekendsDescription;
    this.tvParentPhoneLabel = tvParentPhoneLabel;
    this.tvProfileAppLanguage = tvProfileAppLanguage;
    this.tvProfileAppLanguageLabel = tvProfileAppLanguageLabel;
    this.tvProfileTranslationLanguage = tvProfileTranslationLanguage;
    this.tvProfileTranslationLanguageLabel = tvProfileTranslationLanguageLabel;
    this.tvResetCache = tvResetCache;
    this.tvResetCacheLabel = tvResetCacheLabel;
    this.tvResetPassword = tvResetPassword;
    this.tvTeacherPhoneLabel = tvTeacherPhoneLabel;
    this.vgPushNotifications = vgPushNotifications;
    this.vgPushNotificationsLabel = vgPushNotificationsLabel;
    this.vgResetCache = vgResetCache;
    this.vgResetPassword = vgResetPassword;
    this.vgResetPasswordLabel = vgResetPasswordLabel;
    this.vgRoot = vgRoot;
    this.vgSupportLoginCode = vgSupportLoginCode;
    this.vgSupportLoginCodeLabel = vgSupportLoginCodeLabel;
  }

  /**
   * Returns the exact view that was passed to bind, so after either inflate overload it is the
   * freshly inflated layout root, the view a caller places in a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater does not turn the root's
   * layout_ attributes into layout params; callers that need them should use the three-argument
   * overload with a parent.
   */
  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is handed to the inflater so the root gets layout params generated
   * for that parent; attachToParent only decides whether the root is then added to it. Passing
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityTeacherProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate returns the parent
    // instead of the inflated root, and bind would then receive the parent rather than the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_teacher_profile, parent, false);
    // Adding the root by hand after inflation keeps root pointing at the inflated layout while
    // still honouring attachToParent; addView with no index places it after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails in bind, the root has already been added
    // to the parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Works on any already inflated view, whether it came from the inflate overloads or elsewhere.
   * findViewById searches rootView itself and all its descendants depth-first and returns the
   * first match, so if an id appears twice in the layout, the field gets whichever view that
   * search reaches first.
   */
  @NonNull
  public static ActivityTeacherProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block has two exits: the return at its end when all lookups succeed, or a break
    // from any null check, which skips the return and falls through to the error path after the
    // block. Every break leaves id holding the id that just failed.
    missingId: {
      // Lookups run in field order, and the first absent id stops the search, so only that one is
      // reported: if both btn_logout_button and tv_app_version were missing, the message would
      // name btn_logout_button and say nothing of tv_app_version.
      id = R.id.acs_profile_salutation_edit;
      // Each cast is checked at runtime; a view with this id but of an unrelated class throws
      // ClassCastException here rather than producing the missing-view message.
      AppCompatSpinner acsProfileSalutationEdit = (AppCompatSpinner) rootView.findViewById(id);
      if (acsProfileSalutationEdit == null) {
        break missingId;
      }

      id = R.id.btn_logout_button;
      MaterialButton btnLogoutButton = (MaterialButton) rootView.findViewById(id);
      if (btnLogoutButton == null) {
        break missingId;
      }

      id = R.id.cb_email_notification_enabled;
      AppCompatCheckBox cbEmailNotificationEnabled = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbEmailNotificationEnabled == null) {
        break missingId;
      }

      id = R.id.class_info_icon;
      ImageView classInfoIcon = (ImageView) rootView.findViewById(id);
      if (classInfoIcon == null) {
        break missingId;
      }

      id = R.id.cv_profile_emergency_contact_layout;
      CardView cvProfileEmergencyContactLayout = (CardView) rootView.findViewById(id);
      if (cvProfileEmergencyContactLayout == null) {
        break missingId;
      }

      id = R.id.et_additional_profile_parent_phone;
      TextInputEditText etAdditionalProfileParentPhone = (TextInputEditText) rootView.findViewById(id);
      if (etAdditionalProfileParentPhone == null) {
        break missingId;
      }

      id = R.id.et_profile_email;
      TextInputEditText etProfileEmail = (TextInputEditText) rootView.findViewById(id);
      if (etProfileEmail == null) {
        break missingId;
      }

      id = R.id.et_profile_first_name;
      TextInputEditText etProfileFirstName = (TextInputEditText) rootView.findViewById(id);
      if (etProfileFirstName == null) {
        break missingId;
      }

      id = R.id.et_profile_last_name;
      TextInputEditText etProfileLastName = (TextInputEditText) rootView.findViewById(id);
      if (etProfileLastName == null) {
        break missingId;
      }

      id = R.id.et_profile_parent_phone;
      TextInputEditText etProfileParentPhone = (TextInputEditText) rootView.findViewById(id);
      if (etProfileParentPhone == null) {
        break missingId;
      }

      id = R.id.et_profile_teacher_phone;
      TextInputEditText etProfileTeacherPhone = (TextInputEditText) rootView.findViewById(id);
      if (etProfileTeacherPhone == null) {
        break missingId;
      }

      id = R.id.fl_profile_email_block;
      FrameLayout flProfileEmailBlock = (FrameLayout) rootView.findViewById(id);
      if (flProfileEmailBlock == null) {
        break missingId;
      }

      id = R.id.fl_profile_email_container;
      FrameLayout flProfileEmailContainer = (FrameLayout) rootView.findViewById(id);
      if (flProfileEmailContainer == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = (FrameLayout) rootView.findViewById(id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_push_notifications_icon;
      ImageView ivPushNotificationsIcon = (ImageView) rootView.findViewById(id);
      if (ivPushNotificationsIcon == null) {
        break missingId;
      }

      id = R.id.iv_support_login_code_label_icon;
      ImageView ivSupportLoginCodeLabelIcon = (ImageView) rootView.findViewById(id);
      if (ivSupportLoginCodeLabelIcon == null) {
        break missingId;
      }

      id = R.id.profile_emergency_contact_icon;
      ImageView profileEmergencyContactIcon = (ImageView) rootView.findViewById(id);
      if (profileEmergencyContactIcon == null) {
        break missingId;
      }

      id = R.id.profile_main_info_icon;
      ImageView profileMainInfoIcon = (ImageView) rootView.findViewById(id);
      if (profileMainInfoIcon == null) {
        break missingId;
      }

      id = R.id.profile_notifications_icon;
      ImageView profileNotificationsIcon = (ImageView) rootView.findViewById(id);
      if (profileNotificationsIcon == null) {
        break missingId;
      }

      id = R.id.profile_password_icon;
      ImageView profilePasswordIcon = (ImageView) rootView.findViewById(id);
      if (profilePasswordIcon == null) {
        break missingId;
      }

      id = R.id.profile_salutation_edit_layout;
      LinearLayout profileSalutationEditLayout = (LinearLayout) rootView.findViewById(id);
      if (profileSalutationEditLayout == null) {
        break missingId;
      }

      id = R.id.rl_profile_emergency_contact_label_layout;
      RelativeLayout rlProfileEmergencyContactLabelLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlProfileEmergencyContactLabelLayout == null) {
        break missingId;
      }

      // SwitchCompat is the AppCompat class; a framework android.widget.Switch under this id is
      // not a subclass of it and would fail the cast.
      id = R.id.sw_mute_on_weekends;
      SwitchCompat swMuteOnWeekends = (SwitchCompat) rootView.findViewById(id);
      if (swMuteOnWeekends == null) {
        break missingId;
      }

      id = R.id.sw_quiet_hours;
      SwitchCompat swQuietHours = (SwitchCompat) rootView.findViewById(id);
      if (swQuietHours == null) {
        break missingId;
      }

      // TextInputLayout fields are resolved by their own til_ ids, independently of the
      // TextInputEditText fields found earlier; bind does not check that any edit text sits inside
      // a particular layout.
      id = R.id.til_additional_profile_parent_phone;
      TextInputLayout tilAdditionalProfileParentPhone = (TextInputLayout) rootView.findViewById(id);
      if (tilAdditionalProfileParentPhone == null) {
        break missingId;
      }

      id = R.id.til_profile_email;
      TextInputLayout tilProfileEmail = (TextInputLayout) rootView.findViewById(id);
      if (tilProfileEmail == null) {
        break missingId;
      }

      id = R.id.til_profile_first_name;
      TextInputLayout tilProfileFirstName = (TextInputLayout) rootView.findViewById(id);
      if (tilProfileFirstName == null) {
        break missingId;
      }

      id = R.id.til_profile_last_name;
      TextInputLayout tilProfileLastName = (TextInputLayout) rootView.findViewById(id);
      if (tilProfileLastName == null) {
        break missingId;
      }

      id = R.id.til_profile_parent_phone;
      TextInputLayout tilProfileParentPhone = (TextInputLayout) rootView.findViewById(id);
      if (tilProfileParentPhone == null) {
        break missingId;
      }

      id = R.id.til_profile_teacher_phone;
      TextInputLayout tilProfileTeacherPhone = (TextInputLayout) rootView.findViewById(id);
      if (tilProfileTeacherPhone == null) {
        break missingId;
      }

      // The declared type is MaterialToolbar, so a plain androidx Toolbar under this id, being its
      // superclass, would fail the cast.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_activate_push_notifications;
      TextView tvActivatePushNotifications = (TextView) rootView.findViewById(id);
      if (tvActivatePushNotifications == null) {
        break missingId;
      }

      id = R.id.tv_additional_parent_phone_label;
      TextView tvAdditionalParentPhoneLabel = (TextView) rootView.findViewById(id);
      if (tvAdditionalParentPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = (TextView) rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_check_battery_settings;
      TextView tvCheckBatterySettings = (TextView) rootView.findViewById(id);
      if (tvCheckBatterySettings == null) {
        break missingId;
      }

      id = R.id.tv_generate_support_login_code;
      TextView tvGenerateSupportLoginCode = (TextView) rootView.findViewById(id);
      if (tvGenerateSupportLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_mute_on_weekends_description;
      TextView tvMuteOnWeekendsDescription = (TextView) rootView.findViewById(id);
      if (tvMuteOnWeekendsDescription == null) {
        break missingId;
      }

      id = R.id.tv_parent_phone_label;
      TextView tvParentPhoneLabel = (TextView) rootView.findViewById(id);
      if (tvParentPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_app_language;
      TextView tvProfileAppLanguage = (TextView) rootView.findViewById(id);
      if (tvProfileAppLanguage == null) {
        break missingId;
      }

      id = R.id.tv_profile_app_language_label;
      TextView tvProfileAppLanguageLabel = (TextView) rootView.findViewById(id);
      if (tvProfileAppLanguageLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_translation_language;
      TextView tvProfileTranslationLanguage = (TextView) rootView.findViewById(id);
      if (tvProfileTranslationLanguage == null) {
        break missingId;
      }

      id = R.id.tv_profile_translation_language_label;
      TextView tvProfileTranslationLanguageLabel = (TextView) rootView.findViewById(id);
      if (tvProfileTranslationLanguageLabel == null) {
        break missingId;
      }

      id = R.id.tv_reset_cache;
      TextView tvResetCache = (TextView) rootView.findViewById(id);
      if (tvResetCache == null) {
        break missingId;
      }

      id = R.id.tv_reset_cache_label;
      TextView tvResetCacheLabel = (TextView) rootView.findViewById(id);
      if (tvResetCacheLabel == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = (TextView) rootView.findViewById(id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_teacher_phone_label;
      TextView tvTeacherPhoneLabel = (TextView) rootView.findViewById(id);
      if (tvTeacherPhoneLabel == null) {
        break missingId;
      }

      // CardView containers and their RelativeLayout label rows are required just like leaf views;
      // removing one from the layout makes bind throw even if the calling code never reads that
      // field.
      id = R.id.vg_push_notifications;
      CardView vgPushNotifications = (CardView) rootView.findViewById(id);
      if (vgPushNotifications == null) {
        break missingId;
      }

      id = R.id.vg_push_notifications_label;
      RelativeLayout vgPushNotificationsLabel = (RelativeLayout) rootView.findViewById(id);
      if (vgPushNotificationsLabel == null) {
        break missingId;
      }

      id = R.id.vg_reset_cache;
      CardView vgResetCache = (CardView) rootView.findViewById(id);
      if (vgResetCache == null) {
        break missingId;
      }

      id = R.id.vg_reset_password;
      CardView vgResetPassword = (CardView) rootView.findViewById(id);
      if (vgResetPassword == null) {
        break missingId;
      }

      id = R.id.vg_reset_password_label;
      RelativeLayout vgResetPasswordLabel = (RelativeLayout) rootView.findViewById(id);
      if (vgResetPasswordLabel == null) {
        break missingId;
      }

      // vg_root is required separately from rootView; because the cast demands a LinearLayout and
      // rootView must be a ConstraintLayout, a match on rootView itself would throw
      // ClassCastException, so only a descendant can satisfy this lookup.
      id = R.id.vg_root;
      LinearLayout vgRoot = (LinearLayout) rootView.findViewById(id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.vg_support_login_code;
      CardView vgSupportLoginCode = (CardView) rootView.findViewById(id);
      if (vgSupportLoginCode == null) {
        break missingId;
      }

      id = R.id.vg_support_login_code_label;
      RelativeLayout vgSupportLoginCodeLabel = (RelativeLayout) rootView.findViewById(id);
      if (vgSupportLoginCodeLabel == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView comes last, so a root of
      // another class passes all lookups and then throws ClassCastException here; the arguments
      // must follow the constructor's parameter order exactly.
      return new ActivityTeacherProfileBinding((ConstraintLayout) rootView,
          acsProfileSalutationEdit, btnLogoutButton, cbEmailNotificationEnabled, classInfoIcon,
          cvProfileEmergencyContactLayout, etAdditionalProfileParentPhone, etProfileEmail,
          etProfileFirstName, etProfileLastName, etProfileParentPhone, etProfileTeacherPhone,
          flProfileEmailBlock, flProfileEmailContainer, flProgressLayout, ivPushNotificationsIcon,
          ivSupportLoginCodeLabelIcon, profileEmergencyContactIcon, profileMainInfoIcon,
          profileNotificationsIcon, profilePasswordIcon, profileSalutationEditLayout,
          rlProfileEmergencyContactLabelLayout, swMuteOnWeekends, swQuietHours,
          tilAdditionalProfileParentPhone, tilProfileEmail, tilProfileFirstName, tilProfileLastName,
          tilProfileParentPhone, tilProfileTeacherPhone, toolbar, tvActivatePushNotifications,
          tvAdditionalParentPhoneLabel, tvAppVersion, tvCheckBatterySettings,
          tvGenerateSupportLoginCode, tvMuteOnWeekendsDescription, tvParentPhoneLabel,
          tvProfileAppLanguage, tvProfileAppLanguageLabel, tvProfileTranslationLanguage,
          tvProfileTranslationLanguageLabel, tvResetCache, tvResetCacheLabel, tvResetPassword,
          tvTeacherPhoneLabel, vgPushNotifications, vgPushNotificationsLabel, vgResetCache,
          vgResetPassword, vgResetPasswordLabel, vgRoot, vgSupportLoginCode,
          vgSupportLoginCodeLabel);
    }
    // Runs only after a break, with id set to the failed lookup. getResourceName returns the
    // package:type/entry form, so a missing sw_quiet_hours is reported as a name ending in
    // id/sw_quiet_hours rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that one resource name; nothing is caught here,
    // so the exception propagates out of bind and through whichever inflate overload called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
