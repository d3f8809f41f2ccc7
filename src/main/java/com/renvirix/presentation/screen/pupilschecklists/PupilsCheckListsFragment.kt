/*
 * Sets up the checklists page in init and connects it to PupilsCheckListsViewModel. Row taps and
 * the add button go to the view model, and its actions come back to start the details screen for
 * an id or the settings screen for a new list. The employeesType value fills both the count suffix
 * on each row and the hint text. While resumed, the fragment is registered on the application's
 * event bus, so reload events refresh the list.
 */
package com.renvirix.presentation.screen.pupilschecklists

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentPupilsChecklistBinding
import com.renvirix.presentation.screen.main.BaseMainFragment
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListDetailsActivity
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListSettingsActivity
import com.renvirix.ui.adapters.PupilsChecklistsAdapter
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Checklists tab of the main screen: the class's checklists ("checked/all pupils", author), pull to
 * refresh, the create hint while there are none, and the add button for a new list.
 */
class PupilsCheckListsFragment : BaseMainFragment<PupilsCheckListsViewModel, FragmentPupilsChecklistBinding>(
    R.layout.fragment_pupils_checklist
) {

    override val viewModel: PupilsCheckListsViewModel by viewModel()

    override val viewBinding: FragmentPupilsChecklistBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        // BaseMainFragment's toolbar handling uses this binding once init returns.
        binding = viewBinding.layoutToolbar
        val adapter = PupilsChecklistsAdapter { viewModel.onCheckListClicked(it) }
        viewBinding.rvChecklists.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvChecklists.adapter = adapter
        viewBinding.srlRefreshChecklists.setOnRefreshListener { viewModel.onRefresh() }
        viewBinding.fabCreateChecklist.setOnSingleClickListener { viewModel.onCreateCheckListClicked() }

        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.srlRefreshChecklists.isRefreshing = it }
        viewModel.employeesType.observe(viewLifecycleOwner) {
            // Both strings are looked up with the same employeesType value, so the row suffix and
            // the hint change together.
            adapter.setStudentsCountPostfix(StringsHelper.getString(requireContext(), R.string.students_label, it, null))
            viewBinding.tvHintMessage.text =
                StringsHelper.getString(requireContext(), R.string.hint_create_checklist_text_teachers, it, null)
        }
        viewModel.checkLists.observe(viewLifecycleOwner) {
            adapter.setResources(it)
            // An empty list shows the hint block and its text, and any checklist hides both.
            viewBinding.clCreateChecklistHint.isVisible = it.isEmpty()
            viewBinding.tvHintMessage.isVisible = it.isEmpty()
        }
        viewModel.openCheckList.observe(viewLifecycleOwner) {
            startActivity(PupilsCheckListDetailsActivity.newIntent(requireContext(), it))
        }
        viewModel.createCheckList.observe(viewLifecycleOwner) {
            // No id is passed, because this path makes a new list.
            startActivity(PupilsCheckListSettingsActivity.newIntent(requireContext(), null))
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // A sticky subscriber gets the last sticky event as soon as it registers, so coming
            // back to the tab after a reload event reloads it at once.
            SchoolFoxApplication.getEventBus().register(this)
        } catch (e: EventBusException) {
            // already registered
        }
    }

    override fun onPause() {
        super.onPause()
        // Events posted while paused are not handled then. The sticky one is kept on the bus and
        // is delivered again on each later resume, which reloads the list each time.
        SchoolFoxApplication.getEventBus().unregister(this)
    }

    /**
     * A list saved, reset or deleted elsewhere reloads the tab (sticky: also when it was posted
     * while the tab was in the background).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReloadPupilsLists(event: ReloadPupilsListsEvent) {
        // The subscription runs on the main thread, so the refresh is started there.
        viewModel.onRefresh()
    }

    companion object {
        fun newInstance() = PupilsCheckListsFragment()
    }
}
