/*
 * Looks up the user profile screen's views by resource id, stores them in fields of
 * UserProfileActivity, and forwards widget events from switches, text fields, the salutation
 * spinner and the email checkbox to the activity's handler methods. The constructor finds and
 * type-checks each required view under a root view. For each interactive view it also keeps the
 * view, and any TextWatcher, in this binder's own fields. unbind undoes this: it nulls every view
 * field it set on the activity, detaches each listener it attached and drops its own references. A
 * second unbind throws.
 */
package com.renvirix.presentation.screen.userprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are gone, and
     * unbind uses it as its guard against running twice.
     */
    private UserProfileActivity target;

    /**
     * These views are kept here as well as on the activity so that unbind can detach their
     * listeners after the activity's view fields have already been nulled.
     */
    private View muteOnWeekendsView;
    private View quietHoursView;
    private View firstNameView;
    /**
     * The watcher instance is kept because removeTextChangedListener removes by identity and needs
     * the same object that was added. Checked-change and item-selected listeners are instead
     * cleared by setting null, so no listener object is stored for them.
     */
    private TextWatcher firstNameTextWatcher;
    private View lastNameView;
    private TextWatcher lastNameTextWatcher;
    private View emailView;
    private TextWatcher emailTextWatcher;
    private View teacherPhoneView;
    private TextWatcher teacherPhoneTextWatcher;
    private View parentPhoneView;
    private TextWatcher parentPhoneTextWatcher;
    private View additionalParentPhoneView;
    private TextWatcher additionalParentPhoneTextWatcher;
    private View salutationView;
    private View emailNotificationView;

    /**
     * Searches the whole window by using the decor view as the root. The activity's content view
     * must already be set, or the required lookups throw because the ids are not found.
     */
    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequired* call throws if the id is absent or the view has the wrong type. The
     * quoted description names the field, and the handler where one exists, in that error message.
     */
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. It is used for views
        // that only need a field and get no listener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
        target.rlParentContactsLabel = Utils.findRequiredViewAsType(source, R.id.rl_profile_emergency_contact_label_layout, "field 'rlParentContactsLabel'", RelativeLayout.class);
        target.cvParentContactsLayout = Utils.findRequiredViewAsType(source, R.id.cv_profile_emergency_contact_layout, "field 'cvParentContactsLayout'", CardView.class);
        target.tvTeacherPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone_label, "field 'tvTeacherPhoneLabel'", TextView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        target.tvTranslationLanguage = Utils.findRequiredViewAsType(source, R.id.tv_profile_translation_language, "field 'tvTranslationLanguage'", TextView.class);
        target.tvAppLanguage = Utils.findRequiredViewAsType(source, R.id.tv_profile_app_language, "field 'tvAppLanguage'", TextView.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout_button, "field 'btnLogout'", Button.class);
        target.tvQuietHoursFrom = Utils.findRequiredViewAsType(source, R.id.tv_quiet_hours_from, "field 'tvQuietHoursFrom'", TextView.class);
        target.tvQuietHoursUntil = Utils.findRequiredViewAsType(source, R.id.tv_quiet_hours_until, "field 'tvQuietHoursUntil'", TextView.class);

        // Views that get a listener are looked up as a plain View first, then cast for the field.
        // The plain View is saved for unbind, and the cast is needed to attach the listener.
        view = Utils.findRequiredView(source, R.id.sw_mute_on_weekends, "field 'swMuteOnWeekends' and method 'onSwitchMuteOnWeekendsCheckedChanged'");
        target.swMuteOnWeekends = Utils.castView(view, R.id.sw_mute_on_weekends, "field 'swMuteOnWeekends'", SwitchCompat.class);
        muteOnWeekendsView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Only the new checked state is forwarded, and the button argument is dropped.
                target.onSwitchMuteOnWeekendsCheckedChanged(p1);
            }
        });

        // Wired the same way as the weekend switch. p1 is the new on/off state of the quiet-hours
        // switch.
        view = Utils.findRequiredView(source, R.id.sw_quiet_hours, "field 'swQuietHours' and method 'onSwitchQuietHoursCheckedChanged'");
        target.swQuietHours = Utils.castView(view, R.id.sw_quiet_hours, "field 'swQuietHours'", SwitchCompat.class);
        quietHoursView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchQuietHoursCheckedChanged(p1);
            }
        });

        target.tvActivatePushes = Utils.findRequiredViewAsType(source, R.id.tv_activate_push_notifications, "field 'tvActivatePushes'", TextView.class);
        target.tvCheckBatterySettings = Utils.findRequiredViewAsType(source, R.id.tv_check_battery_settings, "field 'tvCheckBatterySettings'", TextView.class);

        // The text fields share one pattern: a TextWatcher whose before and on-change callbacks
        // are empty and whose afterTextChanged hands the field's Editable to one activity method.
        view = Utils.findRequiredView(source, R.id.et_profile_first_name, "field 'etFirstName' and method 'firstNameChanged'");
        target.etFirstName = Utils.castView(view, R.id.et_profile_first_name, "field 'etFirstName'", TextInputEditText.class);
        firstNameView = view;
        firstNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // p0 is the field's live Editable, not a copy. Setting text from code with setText
                // also triggers this callback.
                target.firstNameChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(firstNameTextWatcher);

        target.tilFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_first_name, "field 'tilFirstNameLayout'", TextInputLayout.class);

        view = Utils.findRequiredView(source, R.id.et_profile_last_name, "field 'etLastName' and method 'lastNameChanged'");
        target.etLastName = Utils.castView(view, R.id.et_profile_last_name, "field 'etLastName'", TextInputEditText.class);
        lastNameView = view;
        lastNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.lastNameChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(lastNameTextWatcher);

        target.tilLastNameLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_last_name, "field 'tilLastNameLayout'", TextInputLayout.class);

        // The email field reports to afterTextChange, a method name that does not follow the
        // firstNameChanged/lastNameChanged pattern.
        view = Utils.findRequiredView(source, R.id.et_profile_email, "field 'etEmail' and method 'afterTextChange'");
        target.etEmail = Utils.castView(view, R.id.et_profile_email, "field 'etEmail'", TextInputEditText.class);
        emailView = view;
        emailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChange(p0);
            }
        };
        ((TextView) view).addTextChangedListener(emailTextWatcher);

        target.tilEmailLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_email, "field 'tilEmailLayout'", TextInputLayout.class);

        // The teacher phone field and the parent phone field both forward to phoneNumber1Changed.
        // The call carries only the Editable, so an edit in either field reaches the same handler.
        view = Utils.findRequiredView(source, R.id.et_profile_teacher_phone, "field 'etTeacherPhone' and method 'phoneNumber1Changed'");
        target.etTeacherPhone = Utils.castView(view, R.id.et_profile_teacher_phone, "field 'etTeacherPhone'", TextInputEditText.class);
        teacherPhoneView = view;
        teacherPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.phoneNumber1Changed(p0);
            }
        };
        ((TextView) view).addTextChangedListener(teacherPhoneTextWatcher);

        target.tilTeacherPhoneLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_teacher_phone, "field 'tilTeacherPhoneLayout'", TextInputLayout.class);

        // A second, separate watcher instance that calls the same phoneNumber1Changed as the
        // teacher phone watcher. Each field needs its own instance so that unbind can remove each
        // one by identity.
        view = Utils.findRequiredView(source, R.id.et_profile_parent_phone, "field 'etParentPhone' and method 'phoneNumber1Changed'");
        target.etParentPhone = Utils.castView(view, R.id.et_profile_parent_phone, "field 'etParentPhone'", TextInputEditText.class);
        parentPhoneView = view;
        parentPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.phoneNumber1Changed(p0);
            }
        };
        ((TextView) view).addTextChangedListener(parentPhoneTextWatcher);

        target.tilParentPhoneLayout = Utils.findRequiredViewAsType(source, R.id.til_profile_parent_phone, "field 'tilParentPhoneLayout'", TextInputLayout.class);

        // The additional parent phone is the only field routed to phoneNumber2Changed.
        view = Utils.findRequiredView(source, R.id.et_additional_profile_parent_phone, "field 'etAdditionalParentPhone' and method 'phoneNumber2Changed'");
        target.etAdditionalParentPhone = Utils.castView(view, R.id.et_additional_profile_parent_phone, "field 'etAdditionalParentPhone'", TextInputEditText.class);
        additionalParentPhoneView = view;
        additionalParentPhoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.phoneNumber2Changed(p0);
            }
        };
        ((TextView) view).addTextChangedListener(additionalParentPhoneTextWatcher);

        target.tilAdditionalParentPhoneLayout = Utils.findRequiredViewAsType(source, R.id.til_additional_profile_parent_phone, "field 'tilAdditionalParentPhoneLayout'", TextInputLayout.class);

        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);

        // The salutation spinner reports selections by position. The spinner's own adapter decides
        // what each position means.
        view = Utils.findRequiredView(source, R.id.acs_profile_salutation_edit, "field 'salutationEdit' and method 'onTitleSelected'");
        target.salutationEdit = Utils.castView(view, R.id.acs_profile_salutation_edit, "field 'salutationEdit'", AppCompatSpinner.class);
        salutationView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // castParam casts the AdapterView argument to AppCompatSpinner and throws if it is
                // another type. The handler receives that spinner and the selected position p2.
                // The row view p1 and the row id p3 are not passed on.
                target.onTitleSelected(Utils.castParam(p0, "onItemSelected", 0, "onTitleSelected", 0, AppCompatSpinner.class), p2);
            }

            // Empty, so a spinner losing its selection is not reported to the activity.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        // Same pattern as the switches. The checkbox's new checked state goes to
        // emailNotificationsChecked, and setChecked from code triggers it as well.
        view = Utils.findRequiredView(source, R.id.cb_email_notification_enabled, "field 'cbEmailNotificationEnabled' and method 'emailNotificationsChecked'");
        target.cbEmailNotificationEnabled = Utils.castView(view, R.id.cb_email_notification_enabled, "field 'cbEmailNotificationEnabled'", AppCompatCheckBox.class);
        emailNotificationView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.emailNotificationsChecked(p1);
            }
        });

        // The remaining views get fields only. Any click handling for them, such as the
        // reset-password and login-code rows, would have to be set up by the activity itself.
        target.flProfileEmailBlock = Utils.findRequiredViewAsType(source, R.id.fl_profile_email_block, "field 'flProfileEmailBlock'", FrameLayout.class);
        target.vgResetPasswordLabel = Utils.findRequiredViewAsType(source, R.id.vg_reset_password_label, "field 'vgResetPasswordLabel'", ViewGroup.class);
        target.vgResetPassword = Utils.findRequiredViewAsType(source, R.id.vg_reset_password, "field 'vgResetPassword'", ViewGroup.class);
        target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'vgRoot'", ViewGroup.class);
        target.clQuietHoursLayout = Utils.findRequiredViewAsType(source, R.id.cl_quiet_hours_layout, "field 'clQuietHoursLayout'", ConstraintLayout.class);
        target.tvMuteOnWeekendsDescription = Utils.findRequiredViewAsType(source, R.id.tv_mute_on_weekends_description, "field 'tvMuteOnWeekendsDescription'", TextView.class);
        target.tvResetPassword = Utils.findRequiredViewAsType(source, R.id.tv_reset_password, "field 'tvResetPassword'", TextView.class);
        target.tvGenerateLoginCode = Utils.findRequiredViewAsType(source, R.id.tv_generate_support_login_code, "field 'tvGenerateLoginCode'", TextView.class);
        target.vgResetCache = Utils.findRequiredViewAsType(source, R.id.vg_reset_cache, "field 'vgResetCache'", ViewGroup.class);
        // A string array resource, not a view, read through the root view's context. unbind leaves
        // this field in place because it holds no view reference.
        target.arrayGender = source.getContext().getResources().getStringArray(R.array.gender);
    }

    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other teardown, so a repeated unbind fails at the guard instead of
        // running the detaching steps again.
        this.target = null;

        // Every view field set by the constructor is nulled here, so the activity holds no views
        // after teardown. Handlers that read these fields after unbind would see null.
        target.toolbar = null;
        target.rlParentContactsLabel = null;
        target.cvParentContactsLayout = null;
        target.tvTeacherPhoneLabel = null;
        target.tvAppVersion = null;
        target.tvTranslationLanguage = null;
        target.tvAppLanguage = null;
        target.btnLogout = null;
        target.tvQuietHoursFrom = null;
        target.tvQuietHoursUntil = null;
        target.swMuteOnWeekends = null;
        target.swQuietHours = null;
        target.tvActivatePushes = null;
        target.tvCheckBatterySettings = null;
        target.etFirstName = null;
        target.tilFirstNameLayout = null;
        target.etLastName = null;
        target.tilLastNameLayout = null;
        target.etEmail = null;
        target.tilEmailLayout = null;
        target.etTeacherPhone = null;
        target.tilTeacherPhoneLayout = null;
        target.etParentPhone = null;
        target.tilParentPhoneLayout = null;
        target.etAdditionalParentPhone = null;
        target.tilAdditionalParentPhoneLayout = null;
        target.flProgress = null;
        target.salutationEdit = null;
        target.cbEmailNotificationEnabled = null;
        target.flProfileEmailBlock = null;
        target.vgResetPasswordLabel = null;
        target.vgResetPassword = null;
        target.vgRoot = null;
        target.clQuietHoursLayout = null;
        target.tvMuteOnWeekendsDescription = null;
        target.tvResetPassword = null;
        target.tvGenerateLoginCode = null;
        target.vgResetCache = null;

        ((CompoundButton) muteOnWeekendsView).setOnCheckedChangeListener(null);
        // Listeners are detached through the binder's saved views, because the activity's switch
        // fields were already nulled above. Each saved view is nulled only after its listener is
        // removed.
        muteOnWeekendsView = null;
        ((CompoundButton) quietHoursView).setOnCheckedChangeListener(null);
        quietHoursView = null;
        ((TextView) firstNameView).removeTextChangedListener(firstNameTextWatcher);
        // The watcher reference is dropped only after removeTextChangedListener has used it. Doing
        // it in the other order would leave the original watcher attached to the field.
        firstNameTextWatcher = null;
        firstNameView = null;
        ((TextView) lastNameView).removeTextChangedListener(lastNameTextWatcher);
        lastNameTextWatcher = null;
        lastNameView = null;
        ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
        emailTextWatcher = null;
        emailView = null;
        ((TextView) teacherPhoneView).removeTextChangedListener(teacherPhoneTextWatcher);
        teacherPhoneTextWatcher = null;
        // Teacher and parent phone watchers are removed one by one. Both call the same handler,
        // but they are different instances on different fields.
        teacherPhoneView = null;
        ((TextView) parentPhoneView).removeTextChangedListener(parentPhoneTextWatcher);
        parentPhoneTextWatcher = null;
        parentPhoneView = null;
        ((TextView) additionalParentPhoneView).removeTextChangedListener(additionalParentPhoneTextWatcher);
        additionalParentPhoneTextWatcher = null;
        additionalParentPhoneView = null;
        ((AdapterView<?>) salutationView).setOnItemSelectedListener(null);
        // Clearing the item-selected listener here also stops onTitleSelected from being called
        // for this spinner later.
        salutationView = null;
        ((CompoundButton) emailNotificationView).setOnCheckedChangeListener(null);
        // Last stored reference released. After this the binder holds nothing, and only the target
        // guard marks it as used.
        emailNotificationView = null;
    }
}
