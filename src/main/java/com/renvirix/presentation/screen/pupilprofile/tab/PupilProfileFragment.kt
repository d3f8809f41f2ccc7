/*
 * Shows and edits the pupil's own fields in the activity's shared PupilProfileViewModel. Observers
 * fill the fields from pupil, birthday and country. Each ButterKnife text, click or selection
 * handler sends the new value back, and setting text from an observer triggers those handlers in
 * the same way. Birthday is chosen in a DatePickerDialog. Country is chosen in
 * ChooseCountryActivity, and its result returns through onActivityResult under
 * REQUEST_CHOOSE_COUNTRY. The name error flags turn into field errors.
 */
package com.renvirix.presentation.screen.pupilprofile.tab

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.observe
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnItemSelected
import butterknife.OnTextChanged
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.enums.GenderPupils
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.presentation.screen.countries.ChooseCountryActivity
import com.renvirix.presentation.screen.pupilprofile.PupilProfileViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.Calendar

/**
 * The pupil's data tab of the pupil profile: names, birthday, gender, address, country and notes.
 * Every edit goes to the activity's view model, which keeps it until save.
 */
class PupilProfileFragment : ButterKnifeFragment() {

    @BindView(R.id.et_first_name)
    lateinit var etFirstName: TextInputEditText

    @BindView(R.id.til_first_name)
    lateinit var tilFirstName: TextInputLayout

    @BindView(R.id.et_last_name)
    lateinit var etLastName: TextInputEditText

    @BindView(R.id.til_last_name)
    lateinit var tilLastName: TextInputLayout

    @BindView(R.id.et_birthday)
    lateinit var etBirthday: TextInputEditText

    @BindView(R.id.et_address)
    lateinit var etAddress: TextInputEditText

    @BindView(R.id.et_zip_code)
    lateinit var etZipCode: TextInputEditText

    @BindView(R.id.til_zip_code)
    lateinit var tilZipCode: TextInputLayout

    @BindView(R.id.et_place)
    lateinit var etPlace: TextInputEditText

    @BindView(R.id.til_place)
    lateinit var tilPlace: TextInputLayout

    @BindView(R.id.et_country)
    lateinit var etCountry: TextInputEditText

    @BindView(R.id.til_country)
    lateinit var tilCountry: TextInputLayout

    @BindView(R.id.et_notes)
    lateinit var etNotes: TextInputEditText

    @BindView(R.id.spinner_gender_edit)
    lateinit var genderEdit: Spinner

    @BindView(R.id.tv_gender)
    lateinit var tvGender: TextView

    /**
     * The instance is scoped to the host activity, the same one PupilProfileActivity and the
     * parents tab use.
     */
    private val viewModel: PupilProfileViewModel by sharedViewModel()

    override val layoutId: Int = R.layout.fragment_pupil_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Birthday and country are chosen in pickers, not typed.
        etBirthday.keyListener = null
        etCountry.keyListener = null
        // onGenderSelected maps a position to GenderPupils.values()[position]. The entries from
        // getFilters must therefore follow the enum's order.
        genderEdit.adapter = ArrayAdapter(
            requireContext(),
            R.layout.pupil_profile_gender_spinner_dropdown_item,
            GenderPupils.getFilters(requireContext())
        )

        // Filling the fields calls their change handlers with the pupil's own values.
        viewModel.pupil.observe(viewLifecycleOwner) { pupil ->
            etFirstName.setText(pupil.firstName)
            // Setting a name here also runs onLastNameChanged, which clears lastNameError.
            etLastName.setText(pupil.lastName)
            etAddress.setText(pupil.address)
            etZipCode.setText(pupil.postCode)
            etPlace.setText(pupil.city)
            etNotes.setText(pupil.pupilComments)
            // getPositionByQuery turns the stored gender value into a spinner position. A changed
            // selection calls onGenderSelected, which stores the value again.
            genderEdit.setSelection(GenderPupils.getPositionByQuery(requireContext(), pupil.gender))
        }
        // A null birthday sets empty text. onBirthdayTextChanged then calls
        // onBirthdayChanged(null), which the view model ignores because the value is already null.
        viewModel.birthday.observe(viewLifecycleOwner) { etBirthday.setText(it?.toDDMMYYYY()) }
        // The field shows the country's native name when it is found, otherwise the stored name.
        viewModel.country.observe(viewLifecycleOwner) { etCountry.setText(it) }
        viewModel.firstNameError.observe(viewLifecycleOwner) {
            // true shows the empty-field message; false clears it.
            tilFirstName.error = if (it) getString(R.string.empty_field_error) else null
        }
        viewModel.lastNameError.observe(viewLifecycleOwner) {
            tilLastName.error = if (it) getString(R.string.empty_field_error) else null
        }
        viewModel.openChooseCountryAction.observe(viewLifecycleOwner) {
            // The pupil's current stored country, or an empty string, is passed to the picker.
            startActivityForResult(ChooseCountryActivity.newIntent(requireContext(), it), REQUEST_CHOOSE_COUNTRY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or any other request, leaves the country unchanged.
        if (requestCode == REQUEST_CHOOSE_COUNTRY && resultCode == Activity.RESULT_OK) {
            // A result without a country name extra is ignored.
            data?.getStringExtra(ChooseCountryActivity.EXTRA_COUNTRY_NAME)?.let { viewModel.onCountryChosen(it) }
        }
    }

    @OnTextChanged(R.id.et_first_name)
    fun onFirstNameChanged(text: CharSequence) = viewModel.onFirstNameChanged(text.toString())

    @OnTextChanged(R.id.et_last_name)
    fun onLastNameChanged(text: CharSequence) = viewModel.onLastNameChanged(text.toString())

    @OnClick(R.id.et_birthday)
    fun onBirthdayClicked() = showBirthdayPicker()

    /**
     * Focus also opens the picker, so reaching the field by focus, and not only by a click, shows
     * the dialog.
     */
    @OnFocusChange(R.id.et_birthday)
    fun onBirthdayFocusChanged(hasFocus: Boolean) {
        if (hasFocus) showBirthdayPicker()
    }

    /**
     * The field is only set from the view model; an emptied field clears the birthday.
     */
    @OnTextChanged(R.id.et_birthday)
    fun onBirthdayTextChanged(text: CharSequence) {
        // Non-empty text only ever comes from the birthday observer, so it is not sent back.
        if (text.isEmpty()) viewModel.onBirthdayChanged(null)
    }

    @OnTextChanged(R.id.et_address)
    fun onAddressChanged(text: CharSequence) = viewModel.onAddressChanged(text.toString())

    @OnTextChanged(R.id.et_zip_code)
    fun onZipCodeChanged(text: CharSequence) = viewModel.onZipCodeChanged(text.toString())

    @OnTextChanged(R.id.et_place)
    fun onPlaceChanged(text: CharSequence) = viewModel.onPlaceChanged(text.toString())

    @OnClick(R.id.et_country)
    fun onSelectCountryClicked() = viewModel.onSelectCountryClicked()

    @OnTextChanged(R.id.et_notes)
    fun onNotesChanged(text: CharSequence) = viewModel.onNotesChanged(text.toString())

    @OnItemSelected(R.id.spinner_gender_edit)
    fun onGenderSelected(position: Int) =
        viewModel.onGenderChanged(getString(GenderPupils.values()[position].titleForQuery))

    private fun showBirthdayPicker() {
        // When there is no birthday, the picker starts on today's date.
        val calendar = Calendar.getInstance()
        viewModel.birthday.value?.let { calendar.time = it }
        // The picker's month is zero-based, as Calendar expects. For example, 5 March 2015 gives
        // set(2015, 2, 5, 0, 0, 0), which is midnight of that day.
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            viewModel.onBirthdayChanged(Calendar.getInstance().apply { set(year, month, dayOfMonth, 0, 0, 0) }.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    companion object {
        /**
         * The request code only needs to tell the country result apart in onActivityResult.
         */
        private const val REQUEST_CHOOSE_COUNTRY = 41

        fun newInstance() = PupilProfileFragment()
    }
}
