/*
 * Participant picker inside the edit-folder activity. It shares the activity's
 * EditFolderFoxDriveViewModel, so the checks made in the two tab fragments land in the same lists
 * the save reads. Save and back both call onParticipantsDone, which makes the activity pop this
 * fragment; saving the folder happens later from the name screen. The pager is built once
 * participants are loaded and the employees type is known.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentChooseParticipantsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.tab.ChooseFoxDriveFolderPupilsFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.tab.ChooseFoxDriveFolderTeachersFragment
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The folder's participants in two tabs, its pupils and its teachers; done once someone besides
 * the owner is chosen.
 */
class ChooseFoxDriveFolderParticipantsFragment :
    BaseViewBindingFragment<EditFolderFoxDriveViewModel, FragmentChooseParticipantsBinding>(R.layout.fragment_choose_participants) {

    /**
     * Scoped to the activity, so this fragment, the name fragment and the tabs all see one state.
     */
    override val viewModel: EditFolderFoxDriveViewModel by sharedViewModel()

    override val viewBinding: FragmentChooseParticipantsBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.toolbar.apply {
            setTitle(R.string.fox_drive_choose_participants)
            inflateMenu(R.menu.menu_save)
            // Returning true only for save leaves other menu items unhandled. Save and navigation
            // do the same thing, because the choices already live in the view model.
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_save) viewModel.onParticipantsDone()
                it.itemId == R.id.action_save
            }
            setNavigationOnClickListener { viewModel.onParticipantsDone() }
        }
        // The enabled state follows the view model's rule rather than anything computed here.
        viewModel.isSaveParticipantsEnabled.observe(viewLifecycleOwner) {
            viewBinding.toolbar.menu.findItem(R.id.action_save).isEnabled = it
        }
        viewModel.isAdapterTabsAndTitleInit.observe(viewLifecycleOwner) { init ->
            if (!init || viewBinding.vpChooseParticipants.adapter != null) return@observe
            // Titles are fixed when the pager is built; a later change of employeesType does not
            // retitle the tabs.
            val employeesType = viewModel.employeesType.value
            val titles = listOf(
                StringsHelper.getString(requireContext(), R.string.students_label, employeesType, null),
                StringsHelper.getString(requireContext(), R.string.teachers_label, employeesType, null)
            )
            // The child fragment manager makes the tabs belong to this fragment. With this
            // behavior only the visible tab is resumed.
            viewBinding.vpChooseParticipants.adapter = object :
                FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = 2

                // Position 0 is pupils and 1 is teachers, matching the order of titles.
                override fun getItem(position: Int): Fragment =
                    if (position == 0) ChooseFoxDriveFolderPupilsFragment() else ChooseFoxDriveFolderTeachersFragment()

                override fun getPageTitle(position: Int) = titles[position]
            }
            viewBinding.tlChooseParticipants.setupWithViewPager(viewBinding.vpChooseParticipants)
        }
    }
}
