/*
 * Edits one pupils checklist's name, pupil selection and sharing mode by sending every user action
 * to PupilsCheckListSettingsViewModel and drawing each LiveData it exposes back into the views.
 * The view model is built from the list id stored in the fragment arguments. init wires the
 * toolbar, then the view listeners, then the observers. Some emissions trigger one-off actions
 * instead of view updates: launching the pupil chooser, showing confirmation dialogs, or starting
 * MainActivity or PupilsCheckListDetailsActivity. The only state kept here besides the binding is
 * the activity-result launcher, whose result flows back into the view model.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.common.extension.color
import com.renvirix.common.extension.getDrawable
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.setTextStyle
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentPupilsChecklistSettingsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.pupilschecklists.CheckListChoosePupilsActivity
import com.renvirix.utils.DialogsUtils
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PupilsCheckListSettingsFragment :
    BaseViewBindingFragment<PupilsCheckListSettingsViewModel, FragmentPupilsChecklistSettingsBinding>(
        R.layout.fragment_pupils_checklist_settings
    ) {

    companion object {
        const val TAG = "PupilsCheckListSettingsFragment"
        private const val PUPILS_LIST_ID_ARG = "pupilsListId"

        /**
         * The id is stored as given, including null, and is read back at the viewModel
         * declaration.
         */
        fun newInstance(pupilsListId: String?) = PupilsCheckListSettingsFragment()
            .also {
                it.arguments = Bundle().apply {
                    putString(PUPILS_LIST_ID_ARG, pupilsListId)
                }
            }
    }

    /**
     * The id passes through parametersOf to the Koin view model definition; it is null when no
     * arguments were set or the id itself was null.
     */
    override val viewModel by viewModel<PupilsCheckListSettingsViewModel> {
        parametersOf(
            arguments?.getString(
                PUPILS_LIST_ID_ARG
            )
        )
    }
    /**
     * BIND attaches the binding to the view already inflated from the layout passed to the base
     * constructor, so nothing is inflated a second time.
     */
    override val viewBinding by viewBinding<FragmentPupilsChecklistSettingsBinding>(
        CreateMethod.BIND
    )

    /**
     * Created in a property initializer because the Activity Result API only allows registration
     * before the fragment is started. A null or empty result, such as a cancelled chooser, is
     * ignored, so the existing pupil selection stays unchanged.
     */
    private val activityResultLauncher = registerForActivityResult(
        CheckListChoosePupilsActivity.contract
    ) { pupilsIds ->
        if (!pupilsIds.isNullOrEmpty()) {
            viewModel.onPupilsCountChanged(pupilsIds)
        }
    }

    /**
     * The toolbar menu must be inflated before initViewModel. Otherwise the first
     * isSaveListEnabled value could arrive while findItem(R.id.action_save) still returns null,
     * and that value would be lost.
     */
    override fun init() {
        super.init()
        initToolBar()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.apply {
            swRefresh.setOnRefreshListener { viewModel.onRefresh() }
            val icon = requireContext().getDrawable(
                R.drawable.ic_reset_right, 0, requireContext().color(R.color.colorPrimary)
            )
            btnResetChecklist.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            // This also runs when the shareMode observer sets the radio buttons or calls
            // clearCheck, which reports -1. Each such change is therefore sent back to the view
            // model. Each button's checked state is passed to setTextStyle.
            rgSharedAccess.setOnCheckedChangeListener { _, checkedId ->
                viewModel.onSharedAccessChanged(checkedId)
                rbSharedAccessRead.setTextStyle(rbSharedAccessRead.isChecked)
                rbSharedAccessReadEdit.setTextStyle(rbSharedAccessReadEdit.isChecked)
            }
            // Turning the switch on sends the read-only button's view id, the same value a tap on
            // that button sends. Turning it off sends -1, the id RadioGroup uses for no selection.
            // Setting isChecked in the shareMode observer fires this listener as well.
            swShare.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onSharedAccessChanged(if (isChecked) rbSharedAccessRead.id else -1)
            }
            btnStudentsEdit.setOnSingleClickListener {
                viewModel.onPupilsEditClicked()
            }
            // Every change is forwarded, including text written back by the listName observer; a
            // null Editable is sent as an empty string.
            etChecklistName.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onListNameChanged(s?.toString() ?: "")
                }
            })
            btnResetChecklist.setOnSingleClickListener {
                viewModel.onResetListClicked()
            }
            btnDeleteChecklist.setOnSingleClickListener {
                viewModel.onDeleteListClicked()
            }
        }
    }

    private fun initToolBar() {
        viewBinding.tbPupilsSettingsToolbar.apply {
            setNavigationOnClickListener { viewModel.onBackPressed() }
            inflateMenu(R.menu.menu_checklist_edit)
            // Returning true marks the save action as handled; other items return false so normal
            // handling continues.
            setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.action_save) {
                    viewModel.onSaveListClicked()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun initViewModel() {
        viewModel.showProgress
            .observe(viewLifecycleOwner, Observer { this.viewBinding.swRefresh.isRefreshing = it })

        viewModel.employeeType
            .observe(viewLifecycleOwner, Observer {
                viewBinding.apply {
                    // The label text depends on the employee type passed to StringsHelper and gets
                    // a trailing colon through the "%s:" format.
                    tvStudentsLabel.text = String.format(
                        "%s:",
                        StringsHelper.getString(
                            requireContext(),
                            R.string.students_label,
                            it,
                            null
                        )
                    )
                    tvStudentsHint.text = StringsHelper.getString(
                        requireContext(),
                        R.string.checklist_students_hint,
                        it,
                        null
                    )
                }
            })

        viewModel.isEditMode
            .observe(viewLifecycleOwner, Observer { isEditMode ->
                viewBinding.apply {
                    tbPupilsSettingsToolbar.title =
                        getString(if (isEditMode) R.string.checklist_title_edit else R.string.checklist_title_new)
                    // Reset and delete are offered only when the view model reports edit mode.
                    gpResetDeleteButtons.visibility = if (isEditMode) View.VISIBLE else View.GONE
                }
            })

        viewModel.shareMode
            .observe(viewLifecycleOwner, Observer { shareMode ->
                viewBinding.apply {
                    // Only the radio group and the two buttons below it, which move when the group
                    // appears or disappears, are animated, over 200 ms.
                    TransitionManager.beginDelayedTransition(
                        clRoot,
                        AutoTransition().setDuration(200)
                            .addTarget(R.id.rg_shared_access)
                            .addTarget(R.id.btn_reset_checklist)
                            .addTarget(R.id.btn_delete_checklist)
                    )
                    // For example, READ_ONLY turns the switch on, shows the group, shows the "on"
                    // text and checks only rbSharedAccessRead.
                    swShare.isChecked = shareMode != PupilsLists.ShareMode.NOT_SHARED
                    rgSharedAccess.visibility =
                        if (shareMode == PupilsLists.ShareMode.NOT_SHARED) View.GONE else View.VISIBLE
                    tvShareSwitchState.text =
                        if (shareMode == PupilsLists.ShareMode.NOT_SHARED) getString(R.string.off) else getString(
                            R.string.on
                        )
                    rbSharedAccessRead.isChecked = shareMode == PupilsLists.ShareMode.READ_ONLY
                    rbSharedAccessReadEdit.isChecked = shareMode == PupilsLists.ShareMode.FULL_ACCESS
                    // With NOT_SHARED both buttons are already unchecked; clearCheck also resets
                    // the group's own checked id to -1.
                    if (shareMode == PupilsLists.ShareMode.NOT_SHARED) {
                        rgSharedAccess.clearCheck()
                    }
                }
            })

        viewModel.pupilsCount
            .observe(viewLifecycleOwner, Observer { pupilsCount ->
                viewBinding.apply {
                    // first = true shows the "all" text and ignores second; otherwise second is
                    // printed as the count. The root layout is made visible only from here, so the
                    // form appears once the first count arrives.
                    tvStudentsCount.text = if (pupilsCount.first) getString(R.string.checklist_all) else
                        String.format("%s", pupilsCount.second)
                    clRoot.visible()
                }
            })

        viewModel.listName
            .observe(viewLifecycleOwner, Observer {
                viewBinding.etChecklistName.setTextSafely(it)
            })

        viewModel.isListOwner
            .observe(viewLifecycleOwner, Observer {
                viewBinding.apply {
                    // Users who do not own the list can see the sharing settings but cannot change
                    // them.
                    swShare.isEnabled = it
                    rbSharedAccessRead.isEnabled = it
                    rbSharedAccessReadEdit.isEnabled = it
                }
            })

        // The emitted ids seed the chooser; the chosen ids come back through
        // activityResultLauncher.
        viewModel.choosePupils
            .observe(viewLifecycleOwner, Observer { pupilsIds ->
                activityResultLauncher.launch(pupilsIds)
            })

        viewModel.isSaveListEnabled
            .observe(viewLifecycleOwner, Observer { isSaveListEnabled ->
                viewBinding.tbPupilsSettingsToolbar.menu.findItem(R.id.action_save)?.isEnabled =
                    isSaveListEnabled
                // An empty string clears the field error when saving is allowed; otherwise the
                // empty-field message is shown under the name field.
                viewBinding.tilChecklistName.error =
                    if (isSaveListEnabled) "" else getString(R.string.empty_field_error)
            })

        viewModel.resetPupilsList
            .observe(viewLifecycleOwner, Observer {
                // Only the positive button calls the view model; the negative button only returns
                // false.
                DialogsUtils.showDialogNoCaps(requireContext(),
                    getString(R.string.checklist_reset_list),
                    getString(R.string.checklist_reset_list_message),
                    yesNoButtonListener = object : DialogsUtils.YesNoButtonListener {
                        override fun onPositiveButtonClicked(): Boolean {
                            viewModel.resetPupilsList()
                            return true
                        }

                        override fun onNegativeButtonClicked(): Boolean {
                            return false
                        }
                    })
            })

        viewModel.deletePupilsList
            .observe(viewLifecycleOwner, Observer {
                // Delete follows the same pattern as reset: the view model is called only after
                // the user confirms.
                DialogsUtils.showDialogNoCaps(requireContext(),
                    getString(R.string.checklist_delete_list),
                    getString(R.string.checklist_delete_list_message),
                    yesNoButtonListener = object : DialogsUtils.YesNoButtonListener {
                        override fun onPositiveButtonClicked(): Boolean {
                            viewModel.deletePupilsList()
                            return true
                        }

                        override fun onNegativeButtonClicked(): Boolean {
                            return false
                        }
                    })
            })

        viewModel.openMainScreen
            .observe(viewLifecycleOwner, Observer { classId ->
                SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
                startActivity(
                    MainActivity.newIntent(requireContext()).apply {
                        putExtra("CLASS_ID_EXTRA", classId)
                        // CLEAR_TOP returns to an existing MainActivity and removes the activities
                        // above it, this screen included; classId is passed under the
                        // "CLASS_ID_EXTRA" key.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                )
            })

        // Opens the details screen for the list id the view model emits.
        viewModel.openPupilsList
            .observe(viewLifecycleOwner, Observer { listId ->
                startActivity(
                    PupilsCheckListDetailsActivity.newIntent(
                        requireActivity(),
                        listId
                    )
                )
            })
    }
}
