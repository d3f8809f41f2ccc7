/*
 * Shows a saved link read-only from the activity's shared LinkFoxDriveViewModel: data fills the
 * name, address and description, canBeEdited shows or hides the toolbar's edit item, and edit and
 * back taps are sent to that view model. The fragment keeps no state of its own.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentFoxDriveLinkViewBinding
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * A link as saved: its name, address (opened on a tap) and description; editing is offered with
 * full access.
 */
class ViewLinkFoxDriveFragment : Fragment(R.layout.fragment_fox_drive_link_view) {

    private val parentViewModel: LinkFoxDriveViewModel by sharedViewModel()

    private val viewBinding: FragmentFoxDriveLinkViewBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.apply {
            inflateMenu(R.menu.menu_fox_drive_link_note_view)
            setNavigationOnClickListener { parentViewModel.onBackPressed() }
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_edit) parentViewModel.onEditClicked()
                // Consumes only the edit item; any other item returns false.
                it.itemId == R.id.action_edit
            }
        }
        // Opens whatever address the text view shows at tap time, as set by the data observer
        // below.
        viewBinding.tvLink.setOnSingleClickListener { openBrowser(viewBinding.tvLink.text.toString()) }
        // Must come after inflateMenu, because findItem finds action_edit only once the menu is
        // inflated.
        parentViewModel.canBeEdited.observe(viewLifecycleOwner) {
            viewBinding.toolbar.menu.findItem(R.id.action_edit).isVisible = it
        }
        parentViewModel.data.observe(viewLifecycleOwner) {
            viewBinding.tvName.text = it.name
            viewBinding.tvLink.text = it.url
            viewBinding.tvDescription.text = it.description
        }
    }
}
