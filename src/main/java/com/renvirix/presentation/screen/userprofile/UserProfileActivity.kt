/*
 * Shows and edits the signed-in user's profile, keeping the user held by UserProfileViewModel as a
 * draft that every edit is written into at once. Annotated text, spinner and check handlers push
 * each change into the view model, and click listeners set in initViews drive the time pickers,
 * language pickers and account actions. Observers of the view model's user, quiet hours, field
 * errors and progress fill the views back. The lateinit view fields are first read in initViews,
 * so they must be bound by the time super.onCreate returns; reading one earlier throws.
 */
package com.renvirix.presentation.screen.userprofile

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.observe
import butterknife.BindArray
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnItemSelected
import butterknife.OnTextChanged
import com.renvirix.BuildConfig
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.Languages
import com.renvirix.data.enums.UserType
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalTime

/**
 * The signed-in user's profile: name, title, e-mail, phone (teachers) or emergency phones
 * (parents), notification settings, languages and app version. Save in the toolbar stores the
 * edits; the screen also resets the password, shows a support login code, resets the cache and
 * logs out.
 */
class UserProfileActivity : BaseNewActivity<UserProfileViewModel>() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, UserProfileActivity::class.java)
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.rl_profile_emergency_contact_label_layout)
    lateinit var rlParentContactsLabel: RelativeLayout

    @BindView(R.id.cv_profile_emergency_contact_layout)
    lateinit var cvParentContactsLayout: CardView

    @BindView(R.id.tv_teacher_phone_label)
    lateinit var tvTeacherPhoneLabel: TextView

    @BindView(R.id.tv_app_version)
    lateinit var tvAppVersion: TextView

    @BindView(R.id.tv_profile_translation_language)
    lateinit var tvTranslationLanguage: TextView

    @BindView(R.id.tv_profile_app_language)
    lateinit var tvAppLanguage: TextView

    @BindView(R.id.btn_logout_button)
    lateinit var btnLogout: Button

    @BindView(R.id.tv_quiet_hours_from)
    lateinit var tvQuietHoursFrom: TextView

    @BindView(R.id.tv_quiet_hours_until)
    lateinit var tvQuietHoursUntil: TextView

    @BindView(R.id.sw_mute_on_weekends)
    lateinit var swMuteOnWeekends: SwitchCompat

    @BindView(R.id.sw_quiet_hours)
    lateinit var swQuietHours: SwitchCompat

    @BindView(R.id.tv_activate_push_notifications)
    lateinit var tvActivatePushes: TextView

    @BindView(R.id.tv_check_battery_settings)
    lateinit var tvCheckBatterySettings: TextView

    @BindView(R.id.et_profile_first_name)
    lateinit var etFirstName: TextInputEditText

    @BindView(R.id.til_profile_first_name)
    lateinit var tilFirstNameLayout: TextInputLayout

    @BindView(R.id.et_profile_last_name)
    lateinit var etLastName: TextInputEditText

    @BindView(R.id.til_profile_last_name)
    lateinit var tilLastNameLayout: TextInputLayout

    @BindView(R.id.et_profile_email)
    lateinit var etEmail: TextInputEditText

    @BindView(R.id.til_profile_email)
    lateinit var tilEmailLayout: TextInputLayout

    @BindView(R.id.et_profile_teacher_phone)
    lateinit var etTeacherPhone: TextInputEditText

    @BindView(R.id.til_profile_teacher_phone)
    lateinit var tilTeacherPhoneLayout: TextInputLayout

    @BindView(R.id.et_profile_parent_phone)
    lateinit var etParentPhone: TextInputEditText

    @BindView(R.id.til_profile_parent_phone)
    lateinit var tilParentPhoneLayout: TextInputLayout

    @BindView(R.id.et_additional_profile_parent_phone)
    lateinit var etAdditionalParentPhone: TextInputEditText

    @BindView(R.id.til_additional_profile_parent_phone)
    lateinit var tilAdditionalParentPhoneLayout: TextInputLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.acs_profile_salutation_edit)
    lateinit var salutationEdit: AppCompatSpinner

    @BindView(R.id.cb_email_notification_enabled)
    lateinit var cbEmailNotificationEnabled: AppCompatCheckBox

    @BindView(R.id.fl_profile_email_block)
    lateinit var flProfileEmailBlock: FrameLayout

    @BindView(R.id.vg_reset_password_label)
    lateinit var vgResetPasswordLabel: ViewGroup

    @BindView(R.id.vg_reset_password)
    lateinit var vgResetPassword: ViewGroup

    @BindView(R.id.vg_root)
    lateinit var vgRoot: ViewGroup

    @BindView(R.id.cl_quiet_hours_layout)
    lateinit var clQuietHoursLayout: ConstraintLayout

    @BindView(R.id.tv_mute_on_weekends_description)
    lateinit var tvMuteOnWeekendsDescription: TextView

    @BindView(R.id.tv_reset_password)
    lateinit var tvResetPassword: TextView

    @BindView(R.id.tv_generate_support_login_code)
    lateinit var tvGenerateLoginCode: TextView

    @BindView(R.id.vg_reset_cache)
    lateinit var vgResetCache: ViewGroup

    @BindArray(R.array.gender)
    lateinit var arrayGender: Array<String>

    /**
     * Resolved lazily through Koin, so the first access in initViews creates or reuses the
     * screen's view model.
     */
    override val viewModel: UserProfileViewModel by viewModel()

    /**
     * The chosen app language is applied at once (the screen is built again in it) and saved with
     * the profile.
     */
    private val chooseAppLanguage = registerForActivityResult(LangFilterActivity.Contract(true)) { code ->
        code ?: return@registerForActivityResult
        // The code goes into the draft first, and the user is sent again, so the profile already
        // holds the new language when setLanguage runs.
        viewModel.onAppLanguageChosen(code)
        setLanguage(code)
    }

    /**
     * A null code means the picker was left without a choice and changes nothing; a chosen code
     * sends the user again so the translation label shows the new language.
     */
    private val chooseTranslationLanguage = registerForActivityResult(LangFilterActivity.Contract(false)) { code ->
        code?.let(viewModel::onTranslationLanguageChosen)
    }

    /**
     * Parents and teachers share this one layout; the user observer hides whichever role's views
     * do not apply.
     */
    override fun getLayoutId(): Int = R.layout.activity_teacher_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel()
    }

    /**
     * Back in the toolbar finishes without saving, so unsaved edits in the draft are not sent.
     */
    private fun initViews() {
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.menu_save)
        toolbar.setOnMenuItemClickListener {
            // Only the save item is handled; returning false for any other item leaves it
            // unconsumed.
            if (it.itemId == R.id.action_save) {
                viewModel.onSaveClicked()
                true
            } else false
        }
        // Spinner positions follow arrayGender, which onTitleSelected maps by index onto TITLES.
        salutationEdit.adapter = ArrayAdapter(this, R.layout.item_spinner, arrayGender)
        tvAppVersion.text = BuildConfig.VERSION_NAME
        tvQuietHoursFrom.setOnSingleClickListener {
            // The current local start time is passed on; while quiet hours are off the value is
            // null and pickTime opens nothing.
            pickTime(viewModel.quietHours.value?.first, viewModel::onQuietHoursFromSet)
        }
        tvQuietHoursUntil.setOnSingleClickListener {
            pickTime(viewModel.quietHours.value?.second, viewModel::onQuietHoursUntilSet)
        }
        tvResetPassword.setOnSingleClickListener { viewModel.onResetPasswordClicked() }
        tvGenerateLoginCode.setOnSingleClickListener { viewModel.onGenerateLoginCodeClicked() }
        vgResetCache.setOnSingleClickListener { viewModel.onResetCacheClicked() }
        btnLogout.setOnSingleClickListener { viewModel.onLogoutClicked() }
        // The current code is passed so the picker ticks it; before the user arrives the input is
        // null and no row is ticked.
        tvAppLanguage.setOnSingleClickListener { chooseAppLanguage.launch(viewModel.user.value?.appLanguageCode) }
        tvTranslationLanguage.setOnSingleClickListener { chooseTranslationLanguage.launch(viewModel.user.value?.languageCode) }
    }

    /**
     * Filling the fields runs the bound handlers too; they write the same values back.
     */
    private fun initViewModel() {
        // Runs on every user emission, both from the stored user and after a language is chosen,
        // and refills all fields from it.
        viewModel.user.observe(this) { user ->
            val isParent = user.actorType == UserType.PARENT
            listOf(rlParentContactsLabel, cvParentContactsLayout, tilParentPhoneLayout, tilAdditionalParentPhoneLayout)
                .forEach { it.visibleOrGone(isParent) }
            listOf(tvTeacherPhoneLabel, tilTeacherPhoneLayout, swQuietHours, swMuteOnWeekends, tvMuteOnWeekendsDescription)
                .forEach { it.visibleOrGone(!isParent) }

            // A title not found in TITLES gives -1, which is skipped, so the spinner keeps its
            // current position.
            UserProfileViewModel.TITLES.indexOf(user.title).takeIf { it >= 0 }?.let { salutationEdit.setSelection(it) }
            etFirstName.setText(user.firstName)
            etLastName.setText(user.lastName)
            etEmail.setText(user.email)
            // phoneNumber1 fills both the teacher and the parent field, since one handler feeds
            // both back into the same value.
            etTeacherPhone.setText(user.phoneNumber1)
            etParentPhone.setText(user.phoneNumber1)
            etAdditionalParentPhone.setText(user.phoneNumber2)
            cbEmailNotificationEnabled.isChecked = user.isEmailNotificationsEnabled
            swMuteOnWeekends.isChecked = user.isQuietOnWeekends
            tvAppLanguage.text = Languages.getAppLanguageByCode(this, user.appLanguageCode)
            tvTranslationLanguage.text = Languages.getTranslationLanguageByCode(this, user.languageCode)
        }
        // A null value means quiet hours are off. Setting the switch here calls
        // onSwitchQuietHoursCheckedChanged, which stops early because the draft already matches.
        // The times layout shows only when times exist and the switch is visible, so parents never
        // see it. Labels use LocalTime text, e.g. 7:05 shows as "07:05".
        viewModel.quietHours.observe(this) {
            swQuietHours.isChecked = it != null
            clQuietHoursLayout.visibleOrGone(it != null && swQuietHours.isVisible)
            tvQuietHoursFrom.text = it?.first?.toString()
            tvQuietHoursUntil.text = it?.second?.toString()
        }
        // Each error is a string resource id; null clears the field's error.
        viewModel.firstNameError.observe(this) { tilFirstNameLayout.error = it?.let(::getString) }
        viewModel.lastNameError.observe(this) { tilLastNameLayout.error = it?.let(::getString) }
        viewModel.emailError.observe(this) { tilEmailLayout.error = it?.let(::getString) }
        // The overlay is driven by the view model's progress flag, which log-out leaves on.
        viewModel.showProgress.observe(this) { flProgress.isVisible = it }
    }

    /**
     * A null time means quiet hours are off, so no dialog opens. The dialog starts at the current
     * local time and follows the device's 24-hour setting; the picked hour and minute become a
     * LocalTime, which the view model stores in UTC and sends back through quietHours to refresh
     * the label.
     */
    private fun pickTime(time: LocalTime?, onPicked: (LocalTime) -> Unit) {
        time ?: return
        TimePickerDialog(
            this,
            { _, hour, minute -> onPicked(LocalTime.of(hour, minute)) },
            time.hour,
            time.minute,
            DateFormat.is24HourFormat(this)
        ).show()
    }

    /**
     * AFTER_TEXT_CHANGED fires for typing and for setText from the observer alike; each change
     * goes into the draft unchecked, and only save validates it.
     */
    @OnTextChanged(value = [R.id.et_profile_first_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun firstNameChanged(text: Editable) {
        viewModel.onFirstNameChanged(text.toString())
    }

    @OnTextChanged(value = [R.id.et_profile_last_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun lastNameChanged(text: Editable) {
        viewModel.onLastNameChanged(text.toString())
    }

    /**
     * The e-mail is checked only on save, against the platform address pattern.
     */
    @OnTextChanged(value = [R.id.et_profile_email], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun afterTextChange(text: Editable) {
        viewModel.onEmailChanged(text.toString())
    }

    /**
     * Bound to both the teacher phone and the parent phone; only one of them is shown.
     */
    @OnTextChanged(value = [R.id.et_profile_teacher_phone, R.id.et_profile_parent_phone], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun phoneNumber1Changed(text: Editable) {
        viewModel.onPhoneNumber1Changed(text.toString())
    }

    /**
     * Only the parent layout shows this field; teachers keep whatever phoneNumber2 the stored user
     * has.
     */
    @OnTextChanged(value = [R.id.et_additional_profile_parent_phone], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun phoneNumber2Changed(text: Editable) {
        viewModel.onPhoneNumber2Changed(text.toString())
    }

    /**
     * The position indexes TITLES; a position outside it leaves the stored title unchanged.
     */
    @OnItemSelected(R.id.acs_profile_salutation_edit)
    fun onTitleSelected(spinner: AppCompatSpinner, position: Int) {
        viewModel.onTitleSelected(position)
    }

    /**
     * Written to the draft only, and sent with the rest of the profile on save.
     */
    @OnCheckedChanged(R.id.cb_email_notification_enabled)
    fun emailNotificationsChecked(isChecked: Boolean) {
        viewModel.onEmailNotificationsChecked(isChecked)
    }

    /**
     * Stored as a flag on the draft; this switch is hidden for parents, so their flag stays as
     * loaded.
     */
    @OnCheckedChanged(R.id.sw_mute_on_weekends)
    fun onSwitchMuteOnWeekendsCheckedChanged(isChecked: Boolean) {
        viewModel.onMuteOnWeekendsChecked(isChecked)
    }

    /**
     * Turning on sets 18:00 to 07:00 local time when no times exist; turning off clears both
     * times. A state equal to the draft's is ignored, which keeps the observer's own writes from
     * looping.
     */
    @OnCheckedChanged(R.id.sw_quiet_hours)
    fun onSwitchQuietHoursCheckedChanged(isChecked: Boolean) {
        viewModel.onQuietHoursChecked(isChecked)
    }
}
