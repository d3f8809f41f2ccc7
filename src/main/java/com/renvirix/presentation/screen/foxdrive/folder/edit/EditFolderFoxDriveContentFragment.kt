/*
 * Name screen of the edit activity, sharing the activity's view model. Text changes feed
 * onNameChanged, which drives isSaveEnabled, and save calls onSaveClicked. The shared-count button
 * opens the participant picker and is visible only to the folder owner. The loaded name is filled
 * in only while the field is empty.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.core.widget.doAfterTextChanged
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentFoxDriveFolderEditContentBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The folder's name and with how many it is shared; its owner opens the choice of participants.
 */
class EditFolderFoxDriveContentFragment :
    BaseViewBindingFragment<EditFolderFoxDriveViewModel, FragmentFoxDriveFolderEditContentBinding>(
        R.layout.fragment_fox_drive_folder_edit_content
    ) {

    override val viewModel: EditFolderFoxDriveViewModel by sharedViewModel()

    override val viewBinding: FragmentFoxDriveFolderEditContentBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.apply {
            toolbar.inflateMenu(R.menu.menu_save)
            // Set from the field's text, since isSaveEnabled has no value until the first text
            // change.
            toolbar.menu.findItem(R.id.action_save).isEnabled = etName.text?.isNotBlank() == true
            toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.action_save) viewModel.onSaveClicked()
                it.itemId == R.id.action_save
            }
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            // Filling in loadedName through setText also fires this listener, so a loaded name
            // reaches the view model without typing, and onSaveClicked sends it.
            etName.doAfterTextChanged { viewModel.onNameChanged(it.toString()) }
            btnSharedEdit.setOnSingleClickListener { viewModel.onSharedEditClicked() }
        }
        viewModel.run {
            isEdit.observe(viewLifecycleOwner) {
                viewBinding.toolbar.setTitle(if (it) R.string.fox_drive_edit_folder else R.string.fox_drive_new_folder)
            }
            loadedName.observe(viewLifecycleOwner) {
                // Text already in the field is never overwritten by the loaded name.
                if (viewBinding.etName.text.isNullOrEmpty()) viewBinding.etName.setText(it)
            }
            isSaveEnabled.observe(viewLifecycleOwner) { viewBinding.toolbar.menu.findItem(R.id.action_save).isEnabled = it }
            sharedCount.observe(viewLifecycleOwner) {
                // The count is the number of checked pupils and teachers together.
                viewBinding.tvSharedCount.text = getString(R.string.fox_drive_participants_count, it)
            }
            // Non-owners do not see the button, so they cannot open the picker from here.
            isFolderOwner.observe(viewLifecycleOwner) { viewBinding.btnSharedEdit.visibleOrGone(it) }
        }
    }
}
