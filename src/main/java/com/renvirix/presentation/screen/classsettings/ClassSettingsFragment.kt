/*
 * Runs the class settings screen. View listeners pass each user edit to ClassSettingsViewModel,
 * and observers of the view model's LiveData fill the fields, name lists, spinners and logo. init
 * wires views, toolbar, adapters and observers in that order. Logo changes start in the photo
 * bottom sheet, go through the crop activity contract registered here, and come back as a Uri
 * passed to viewModel.uploadClassLogo. One shared editPhotoListener serves both new dialogs and a
 * dialog restored by tag, so either one reports to the current fragment.
 */
package com.renvirix.presentation.screen.classsettings

import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentClassSettingsBinding
import com.renvirix.presentation.adapter.classsettings.NameListAdapter
import com.renvirix.presentation.base.activity.BaseUCropActivity
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.dialog.EditPhotoBottomSheetDialog
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ClassSettingsFragment :
    BaseViewBindingFragment<ClassSettingsViewModel, FragmentClassSettingsBinding>(
        R.layout.fragment_class_settings
    ) {

    companion object {
        const val TAG = "ClassSettingsFragment"

        fun newInstance(): ClassSettingsFragment {
            return ClassSettingsFragment()
        }
    }

    /**
     * Obtained through Koin's viewModel delegate, so the instance is resolved lazily on first
     * access.
     */
    override val viewModel: ClassSettingsViewModel by viewModel()
    override val viewBinding: FragmentClassSettingsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Both adapters are lateinit and only assigned in initAdapter, so any observer that submits a
     * list must be registered after that call.
     */
    private lateinit var teachersAdapter: NameListAdapter
    private lateinit var principalsAdapter: NameListAdapter

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. A null result Uri is ignored, so nothing is uploaded.
     */
    private val activityResultLauncher = registerForActivityResult(
        BaseUCropActivity.contract,
        ActivityResultCallback<Uri?> { uri ->
            uri?.let {
                viewModel.uploadClassLogo(it)
            }
        }
    )

    /**
     * initAdapter must run before initViewModel, or the list observers would touch uninitialized
     * adapters. After setup, a photo dialog found under the tag used in showEditPhotoDialog gets
     * editPhotoListener again, since a dialog recreated by the system has lost its listener.
     */
    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initAdapter()
        initViewModel()
        (requireActivity().supportFragmentManager.findFragmentByTag("EditPhotoBottomSheetDialog") as? EditPhotoBottomSheetDialog)
            ?.listener = editPhotoListener
    }

    /**
     * Close and save only delegate to the view model. The menu lambda returns onSaveClicked's
     * result, so that call must yield the Boolean that marks the item click as handled.
     */
    private fun initToolbar() = with(viewBinding.tbClassSettingsToolbar) {
        setNavigationIcon(R.drawable.ic_close_new)
        setNavigationOnClickListener { viewModel.onCloseClicked() }
        inflateMenu(R.menu.menu_save)
        setOnMenuItemClickListener { viewModel.onSaveClicked() }
    }

    private fun initViews() = with(viewBinding) {
        // The entries come from order_of_student_list. The listener below reads only the position:
        // 0 means first-name order and anything else means last-name order.
        classOrderOfStudentsSpinner.adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner,
            resources.getStringArray(R.array.order_of_student_list)
        )
        flFrameLogo.setOnSingleClickListener { viewModel.onLogoClicked() }
        // TextWatcher callbacks also fire on the setText calls in the observers, so the view model
        // gets its own loaded values echoed back.
        etClassName.addTextChangedListener(afterTextChanged = {
            viewModel.onClassNameChanged(it)
        })
        etTeacherSubject.addTextChangedListener(afterTextChanged = {
            viewModel.onSubjectChanged(it)
        })
        tvClassPlanLabelSettings.setOnSingleClickListener { viewModel.onPlanLabelClicked() }
        // The selected item is cast straight to String, so this listener relies on the adapter set
        // in the schoolYears observer holding strings. Setting the adapter and calling
        // setSelection in code can also trigger it.
        schoolYearEditSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                val value = adapterView?.selectedItem
                viewModel.onSchoolYearChanged(value as String)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        classOrderOfStudentsSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // The position is turned back into the enum string the view model stores. For
                // example, position 1 sends enum_order_by_last_name.
                val value = if (pos != 0) {
                    getString(R.string.enum_order_by_last_name)
                } else {
                    getString(R.string.enum_order_by_first_name)
                }
                viewModel.onClassOrderChanged(value)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // A CompoundButton listener fires when isChecked changes in code too, so the observer that
        // loads teacherToClass also reports these values back.
        blockCallerSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onBlockCallerCheckedChanged(isChecked)
        }
        swShareWithTeachers.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onShareCheckedChanged(isChecked)
        }
    }

    private fun initAdapter() = with(viewBinding) {
        teachersAdapter = NameListAdapter()
        principalsAdapter = NameListAdapter()
        rvTeachersList.layoutManager = LinearLayoutManager(requireContext())
        rvTeachersList.adapter = teachersAdapter
        rvPrincipalsList.layoutManager = LinearLayoutManager(requireContext())
        rvPrincipalsList.adapter = principalsAdapter
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
     * and replay when it is recreated.
     */
    private fun initViewModel() = with(viewModel) {
        showProgress.observe(viewLifecycleOwner) { visible ->
            visible?.let {
                viewBinding.flProgressLayout.isVisible = it
            }
        }
        teacherToClass.observe(viewLifecycleOwner) { data ->
            data?.let {
                with(viewBinding) {
                    etTeacherSubject.setText(it.subject)
                    // This is the inverse of the spinner listener. Only an exact match with the
                    // first-name enum string selects position 0, and any other value selects 1.
                    classOrderOfStudentsSpinner.setSelection(
                        if (getString(R.string.enum_order_by_first_name) == it.pupilSortOrder) 0 else 1
                    )
                    blockCallerSwitch.isChecked = it.isBlockCallerId
                    swShareWithTeachers.isChecked = it.isShareMessageWithColleagues
                }
            }
        }
        isAdminRole.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.tvClassArchiveTextView.text =
                    if (it) getString(R.string.class_archive_teacher_admin)
                    else getString(R.string.class_archive_teacher)
            }
        }
        // The label and card hide when the list is empty. A null emission leaves both the list and
        // the visibility as they were.
        teachersToClass.observe(viewLifecycleOwner) { teachersToClass ->
            teachersToClass?.let {
                teachersAdapter.submitList(it)
                with(viewBinding) {
                    rlTeachersLabel.visibleOrGone(it.isNotEmpty())
                    teachersCard.visibleOrGone(it.isNotEmpty())
                }
            }
        }
        principals.observe(viewLifecycleOwner) { principals ->
            principals?.let {
                principalsAdapter.submitList(it)
                with(viewBinding) {
                    rlAdminTeachersLabel.visibleOrGone(it.isNotEmpty())
                    cvAdminTeachers.visibleOrGone(it.isNotEmpty())
                }
            }
        }
        // The edit button is shown on every emission, even a null URL. SchoolClasses.getLogoUrl
        // turns the value into the URL that loadClassLogo passes to Glide.
        logoUrl.observe(viewLifecycleOwner) { url ->
            with(viewBinding.btnEditLogo) {
                visible()
            }
            loadClassLogo(SchoolClasses.getLogoUrl(url))
        }
        schoolClass.observe(viewLifecycleOwner) { schoolClass ->
            schoolClass?.let {
                with(viewBinding) {
                    tvSchool.text = it.schoolName
                    etClassName.setText(it.name)
                    tbClassSettingsToolbar.title = it.name
                    tvSchoolYear.text = it.schoolYearStart.toString()
                    // A null purchasedUntil leaves the field blank. Otherwise the date is
                    // formatted as day.month.four-digit year in the default locale and inserted
                    // into until_date.
                    tvCurrentPlanUntil.text = if (it.purchasedUntil == null) {
                        ""
                    } else {
                        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                            .format(it.purchasedUntil)
                        getString(R.string.until_date, date)
                    }
                }
            }
        }
        // When connected to a principal, the class name is locked and the school year shows as
        // read-only text. Otherwise the editable year spinner shows instead.
        isConnectedToPrincipal.observe(viewLifecycleOwner) {
            it?.let { isConnected ->
                with(viewBinding) {
                    etClassName.isEnabled = !isConnected
                    tvSchoolYear.isVisible = isConnected
                    tvSchoolYearLabel.isVisible = isConnected
                    vSchoolYearLine.isVisible = isConnected
                    llSchoolYearEditLayout.isVisible = !isConnected
                }
            }
        }
        // The last key is both selected and shown as text. With three keys, for example, the
        // selection is index 2 and keyAt(2) supplies the label.
        schoolYears.observe(viewLifecycleOwner) {
            it?.let { schoolYears ->
                val spinnerAdapter = ArrayAdapter(
                    requireContext(),
                    R.layout.support_simple_spinner_dropdown_item,
                    schoolYears.keys.toList()
                )
                with(viewBinding) {
                    schoolYearEditSpinner.adapter = spinnerAdapter
                    schoolYearEditSpinner.setSelection(spinnerAdapter.count - 1)
                    tvSchoolYear.text = schoolYears.keyAt(schoolYears.keys.size - 1)
                }
            }
        }
        // The value is a string resource id, so setText(Int) resolves it from resources.
        purchasedFeatureType.observe(viewLifecycleOwner) { planNameId ->
            planNameId?.let {
                viewBinding.tvClassPlanLabelSettings.setText(it)
            }
        }
        schoolPlanIsEnabled.observe(viewLifecycleOwner) { isEnabled ->
            isEnabled?.let { viewBinding.tvClassPlanLabelSettings.isEnabled = it }
        }
        // getIntent returns a pair, and only its first element, the intent, is used. The slide-up
        // animation plays over a still screen.
        onFeatureDisabled.observe(viewLifecycleOwner) { featureData ->
            featureData?.let {
                val intent = ReadOnlyPlusFeatureHelper.getIntent(
                    requireContext(), featureData
                ).first
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
            }
        }
        // The employees type fills the teachers_label template through StringsHelper, with the two
        // remaining arguments passed as null.
        employeesType.observe(viewLifecycleOwner) { type ->
            type?.let {
                viewBinding.tvTeachersLabel.text =
                    StringsHelper.getString(requireContext(), R.string.teachers_label, it, null, null)
            }
        }
        showFileChooser.observe(viewLifecycleOwner) {
            it?.let {
                showEditPhotoDialog()
            }
        }
        // The emitted value is ignored, so every emission shows the empty field error. Nothing in
        // this class clears it again.
        classNameValidated.observe(viewLifecycleOwner) {
            viewBinding.tilClassName.error = getString(R.string.empty_field_error)
        }
        subjectValidated.observe(viewLifecycleOwner) {
            viewBinding.tilTeacherSubject.error = getString(R.string.empty_field_error)
        }
        // The picked file is shown at once with a circle crop. Unlike loadClassLogo, no
        // placeholder or error drawable is set.
        uploadLogoFile.observe(viewLifecycleOwner) {
            Glide.with(requireActivity())
                .load(it)
                .apply(RequestOptions().circleCrop())
                .into(viewBinding.ivLogo)
        }
    }

    /**
     * Kept by the fragment, so a photo dialog restored after recreation gets it back in init.
     */
    private val editPhotoListener = object : EditPhotoBottomSheetDialog.Listener {
        // The file path becomes a file Uri that starts the crop activity. The cropped result
        // returns to the callback of activityResultLauncher.
        override fun onPhotoSelected(photo: EditPhotoBottomSheetDialog.FileItem) {
            val uri = android.net.Uri.fromFile(File(photo.path))
            uri?.let {
                activityResultLauncher.launch(it)
            }
        }

        override fun onDeleteClicked() {
            viewModel.onDeleteLogoClicked()
        }
    }

    /**
     * The dialog goes on the activity's fragment manager under this tag, which is why init looks
     * it up there and not in the child manager.
     */
    private fun showEditPhotoDialog() {
        val dialog = EditPhotoBottomSheetDialog.newInstance(editPhotoListener)
        dialog.show(requireActivity().supportFragmentManager, "EditPhotoBottomSheetDialog")
    }

    /**
     * The same circular placeholder covers both loading and failure, so a null or broken URL still
     * ends on that drawable.
     */
    private fun loadClassLogo(logoUrl: String?) {
        Glide.with(requireContext())
            .load(logoUrl)
            .placeholder(R.drawable.ic_logo_placeholder_circle)
            .error(R.drawable.ic_logo_placeholder_circle)
            .apply(RequestOptions().circleCrop())
            .into(viewBinding.ivLogo)
    }
}
