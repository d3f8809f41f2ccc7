/*
 * Shows the top folder level of FoxDrive inside the main screen and routes user actions to
 * FoxDriveMainFolderViewModel. init wires the list adapter, pull-to-refresh and the add button,
 * then observes the view model. Items fill the list and toggle the empty hint, and isParent hides
 * the add button and, together with employeesType, picks the hint text. Sub-folder screens and the
 * folder editor are started for a result under one request code, and a RESULT_OK coming back
 * triggers onRefresh, so changes made deeper in the tree show up here.
 */
package com.renvirix.presentation.screen.foxdrive.folder.main

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.LayoutFoxDriveFolderBinding
import com.renvirix.presentation.adapter.foxdrive.FoxDriveItemsAdapter
import com.renvirix.presentation.dialog.ActionFoxDriveBottomSheetDialog
import com.renvirix.presentation.dialog.SortFoxDriveBottomSheetDialog
import com.renvirix.presentation.model.foxdrive.Action
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderActivity
import com.renvirix.presentation.screen.foxdrive.text
import com.renvirix.presentation.screen.foxdrive.title
import com.renvirix.presentation.screen.main.BaseMainFragment
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The FoxDrive tab of the main screen: the folders of the class's main folder, their sort order
 * and the class's storage use. Teachers add folders here.
 */
class FoxDriveMainFolderFragment : BaseMainFragment<FoxDriveMainFolderViewModel, LayoutFoxDriveFolderBinding>(
    R.layout.layout_fox_drive_folder
) {

    companion object {
        /**
         * One code serves both the sub-folder screen and the folder editor; onActivityResult does
         * not tell them apart.
         */
        private const val REQUEST_FOLDER_CHANGES = 141

        fun newInstance() = FoxDriveMainFolderFragment()
    }

    override val viewModel: FoxDriveMainFolderViewModel by viewModel()

    override val viewBinding: LayoutFoxDriveFolderBinding by viewBinding(CreateMethod.BIND)

    /**
     * Holds the ButterKnife binding made in init, which is released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    private lateinit var adapter: FoxDriveItemsAdapter

    override fun init() {
        super.init()
        // The toolbar views of BaseMainFragment come from this binding.
        binding = viewBinding.layoutToolbar
        // The only ButterKnife annotation in this class is the @OnClick on onSortingOrderClick;
        // requireView needs the view to exist already when init runs.
        unbinder = ButterKnife.bind(this, requireView())
        // The third callback is empty, so anything the adapter reports through it is ignored at
        // this level.
        adapter = FoxDriveItemsAdapter(::onItemClicked, ::onMoreClicked) {}
        viewBinding.apply {
            rvItems.layoutManager = LinearLayoutManager(requireContext())
            rvItems.adapter = adapter
            srlRefreshItems.setOnRefreshListener { viewModel.onRefresh() }
            fabAdd.setOnSingleClickListener { viewModel.onAddFolderClicked() }
            // The add menu button, the access icon and the blur overlay of the folder layout are
            // hidden here; the single add button leads to onAddFolderClicked.
            fabAddMenu.gone()
            ivAccess.gone()
            viewBlur.gone()
        }
        viewModel.run {
            // A null value counts as not refreshing.
            showProgress.observe(viewLifecycleOwner) { viewBinding.srlRefreshItems.isRefreshing = it == true }
            items.observe(viewLifecycleOwner) {
                adapter.submitList(it)
                viewBinding.clFoxDriveHint.visibleOrGone(it.isEmpty())
            }
            sortType.observe(viewLifecycleOwner) { viewBinding.tvSortingOrderText.setText(it.title()) }
            storageSize.observe(viewLifecycleOwner) { viewBinding.tvFolderInfo.text = it.text(requireContext()) }
            isParent.observe(viewLifecycleOwner) { viewBinding.fabAdd.visibleOrGone(!it) }
            // The lambda reads data[0] as isParent and data[1] as employeesType, the order they
            // are passed in; reordering the arguments breaks the casts. Parents see a text worded
            // by the employees type, and teachers see a fixed text.
            CombinedLiveData<String>(isParent, employeesType) { data ->
                if (data[0] as Boolean) {
                    StringsHelper.getString(
                        requireContext(), R.string.fox_drive_main_folder_empty_state_parent_teachers,
                        data[1] as OrganizationEmployeesType, null
                    )
                } else {
                    getString(R.string.fox_drive_main_folder_empty_state_teacher)
                }
            }.observe(viewLifecycleOwner) { viewBinding.tvHintMessage.text = it }
            // The editor is started for a result, so a saved change refreshes the list through
            // onActivityResult.
            getEditFolderAction().observe(viewLifecycleOwner) {
                startActivityForResult(EditFolderFoxDriveActivity.newIntent(requireContext(), it), REQUEST_FOLDER_CHANGES)
            }
        }
    }

    @OnClick(R.id.ll_sorting_order)
    fun onSortingOrderClick() {
        SortFoxDriveBottomSheetDialog.newInstance { viewModel.onSortingOrderChange(it) }
            .show(childFragmentManager, SortFoxDriveBottomSheetDialog.TAG)
    }

    private fun onItemClicked(item: FoxDriveItem) {
        startActivityForResult(FoxDriveSubFolderActivity.newIntent(requireContext(), item.id), REQUEST_FOLDER_CHANGES)
    }

    /**
     * false is passed to the action sheet for every item here. RENAME is ignored at this level.
     */
    private fun onMoreClicked(item: FoxDriveItem) {
        ActionFoxDriveBottomSheetDialog.newInstance(false) { action ->
            when (action) {
                Action.EDIT -> viewModel.onEditClicked(item)
                Action.DELETE -> viewModel.onDeleteClicked(item)
                Action.RENAME -> Unit
            }
        }.show(childFragmentManager, ActionFoxDriveBottomSheetDialog.TAG)
    }

    /**
     * A folder screen or editor that changed something hands back RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled screen, leaves the list unchanged.
        if (requestCode == REQUEST_FOLDER_CHANGES && resultCode == Activity.RESULT_OK) viewModel.onRefresh()
    }

    override fun onDestroyView() {
        // Unbinding before super removes the ButterKnife click binding while the view still
        // exists; a new view is bound again in init.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }
}
