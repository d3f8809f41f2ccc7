/*
 * Binds the teachers tab of the folder editor to the view model shared with its host activity, in
 * the same way as the pupils tab but with two access levels instead of three. Toggles in the list
 * go to onTeacherSelectionChanged, and the teachers LiveData refills the list. The radio buttons
 * write teachersAccess, whose observer sets which button is checked.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.radiobutton.MaterialRadioButton
import com.renvirix.R
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel.Access
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The class's teachers who share the folder (the owner always does), and whether they may change
 * it or only read it.
 */
class ChooseFoxDriveFolderTeachersFragment : BaseNewFragment<EditFolderFoxDriveViewModel>() {

    @BindView(R.id.rv_participants) lateinit var rvParticipants: RecyclerView
    @BindView(R.id.rb_full_access) lateinit var rbFullAccess: MaterialRadioButton
    @BindView(R.id.rb_read_only) lateinit var rbReadOnlyAccess: MaterialRadioButton

    /**
     * Shared at activity scope, so this tab and the pupils tab work on one view model and its
     * selections.
     */
    override val viewModel: EditFolderFoxDriveViewModel by sharedViewModel()

    override fun getLayoutId() = R.layout.fragment_fox_drive_choose_folder_participants_teachers

    override fun init() {
        super.init()
        val adapter = ChooseParticipantsAdapter(isRecipient = false) { viewModel.onTeacherSelectionChanged(it) }
        rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        rvParticipants.adapter = adapter
        viewModel.teachers.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Only FULL and READ_ONLY have buttons here; any other value, SUBMISSION included, leaves
        // both unchecked.
        viewModel.teachersAccess.observe(viewLifecycleOwner) {
            rbFullAccess.isChecked = it == Access.FULL
            rbReadOnlyAccess.isChecked = it == Access.READ_ONLY
        }
    }

    @OnClick(R.id.rb_full_access)
    fun onFullAccessClicked() {
        viewModel.teachersAccess.value = Access.FULL
    }

    @OnClick(R.id.rb_read_only)
    fun onReadOnlyClicked() {
        viewModel.teachersAccess.value = Access.READ_ONLY
    }

    /**
     * Selecting everyone is left to onSelectAllTeachers; this fragment keeps no selection state of
     * its own.
     */
    @OnClick(R.id.tv_select_all)
    fun onSelectAllClicked() {
        viewModel.onSelectAllTeachers()
    }
}
