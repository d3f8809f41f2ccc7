/*
 * Binds the pupils tab of the folder editor to the view model it shares with its host, so its
 * choices land in the same state the other tabs read. The list adapter reports each toggled pupil
 * to the view model. The view model's LiveData then drives the list, the empty placeholder and the
 * three access radio buttons. Clicks only write to the view model, and the observers redraw the
 * checks from it, so the view model alone holds the chosen parent access.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.radiobutton.MaterialRadioButton
import com.renvirix.R
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel.Access
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The pupils whose parents share the folder, and what the parents may do in it: everything, only
 * read, or hand in (a submission folder).
 */
class ChooseFoxDriveFolderPupilsFragment : BaseNewFragment<EditFolderFoxDriveViewModel>() {

    @BindView(R.id.rv_participants) lateinit var rvParticipants: RecyclerView
    @BindView(R.id.rb_full_access) lateinit var rbFullAccess: MaterialRadioButton
    @BindView(R.id.rb_read_only) lateinit var rbReadOnlyAccess: MaterialRadioButton
    @BindView(R.id.rb_submission) lateinit var rbSubmissionAccess: MaterialRadioButton
    @BindView(R.id.ll_placeholder) lateinit var llPlaceholder: LinearLayout
    @BindView(R.id.tv_empty_text1) lateinit var tvPlaceholderText1: TextView
    @BindView(R.id.tv_empty_text2) lateinit var tvPlaceholderText2: TextView
    @BindView(R.id.tv_select_all) lateinit var tvSelectAll: TextView
    @BindView(R.id.divider) lateinit var viewDivider: View

    /**
     * sharedViewModel scopes the instance to the host activity, so this tab and the teachers tab
     * edit one object; a fragment-scoped view model here would split that state.
     */
    override val viewModel: EditFolderFoxDriveViewModel by sharedViewModel()

    override fun getLayoutId() = R.layout.fragment_fox_drive_choose_folder_participants_pupils

    override fun init() {
        super.init()
        // isRecipient = false picks the adapter's non-recipient mode. Each toggle is handed to
        // onPupilSelectionChanged, and the rows shown come from the pupils LiveData below.
        val adapter = ChooseParticipantsAdapter(isRecipient = false) { viewModel.onPupilSelectionChanged(it) }
        rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        rvParticipants.adapter = adapter
        // viewLifecycleOwner ties each observer to the fragment's view, so the observers stop when
        // the view is destroyed and are added again on the next init.
        viewModel.pupils.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // True shows the placeholder and hides both the select-all action and its divider; false
        // does the reverse.
        viewModel.isPupilsEmpty.observe(viewLifecycleOwner) {
            llPlaceholder.isVisible = it
            tvSelectAll.isGone = it
            viewDivider.isGone = it
        }
        // The employees type is passed to StringsHelper, so both placeholder texts are worded for
        // the organisation's kind.
        viewModel.employeesType.observe(viewLifecycleOwner) {
            tvPlaceholderText1.text = StringsHelper.getString(context, R.string.there_are_no_students, it, null)
            tvPlaceholderText2.text = StringsHelper.getString(context, R.string.use_your_browser_add_students, it, null)
        }
        // Each of the three values checks exactly one button and unchecks the others; any other
        // value, such as null, leaves all three unchecked.
        viewModel.parentsAccess.observe(viewLifecycleOwner) {
            rbFullAccess.isChecked = it == Access.FULL
            rbReadOnlyAccess.isChecked = it == Access.READ_ONLY
            rbSubmissionAccess.isChecked = it == Access.SUBMISSION
        }
    }

    /**
     * A radio click only sets parentsAccess; the observer in init then sets the checks of all
     * three buttons.
     */
    @OnClick(R.id.rb_full_access)
    fun onFullAccessClicked() {
        viewModel.parentsAccess.value = Access.FULL
    }

    @OnClick(R.id.rb_read_only)
    fun onReadOnlyClicked() {
        viewModel.parentsAccess.value = Access.READ_ONLY
    }

    @OnClick(R.id.rb_submission)
    fun onSubmissionClicked() {
        viewModel.parentsAccess.value = Access.SUBMISSION
    }

    @OnClick(R.id.tv_select_all)
    fun onSelectAllClicked() {
        viewModel.onSelectAllPupils()
    }
}
