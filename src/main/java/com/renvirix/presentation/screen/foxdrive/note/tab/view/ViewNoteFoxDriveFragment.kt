/*
 * Shows a saved note read-only from the activity's shared NoteFoxDriveViewModel: data fills the
 * name and text, canBeEdited shows or hides the edit item, and edit and back taps are sent to that
 * view model.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentFoxDriveNoteViewBinding
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * A note as saved: its name and text; editing is offered with full access.
 */
class ViewNoteFoxDriveFragment : Fragment(R.layout.fragment_fox_drive_note_view) {

    private val parentViewModel: NoteFoxDriveViewModel by sharedViewModel()

    private val viewBinding: FragmentFoxDriveNoteViewBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.apply {
            // Uses the menu shared with the link view, which has to contain action_edit for the
            // observer below.
            inflateMenu(R.menu.menu_fox_drive_link_note_view)
            setNavigationOnClickListener { parentViewModel.onBackPressed() }
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_edit) parentViewModel.onEditClicked()
                // Returns true only for the edit item.
                it.itemId == R.id.action_edit
            }
        }
        // Registered after inflateMenu so findItem can find action_edit.
        parentViewModel.canBeEdited.observe(viewLifecycleOwner) {
            viewBinding.toolbar.menu.findItem(R.id.action_edit).isVisible = it
        }
        parentViewModel.data.observe(viewLifecycleOwner) {
            viewBinding.tvName.text = it.name
            viewBinding.tvContent.text = it.content
        }
    }
}
