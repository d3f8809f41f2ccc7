/*
 * Shows the parents tab, using the host activity's shared PupilProfileViewModel. Parents are shown
 * in a ParentsAdapter through submitList. The emergency notes field is filled from pupil, and each
 * edit is written back. The caller-id card is shown only when isBlockCallerId is not null. Tapping
 * it goes through the view model's action and opens ClassSettingsActivity.
 */
package com.renvirix.presentation.screen.pupilprofile.tab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.renvirix.R
import com.renvirix.presentation.adapter.pupilprofile.ParentsAdapter
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.presentation.screen.classsettings.ClassSettingsActivity
import com.renvirix.presentation.screen.pupilprofile.PupilProfileViewModel
import com.google.android.material.textfield.TextInputEditText
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The parents tab of the pupil profile: the parents with their contacts, the emergency notes and,
 * for a teacher, whether the class hides the caller id (a tap opens the class settings).
 */
class PupilProfileParentsFragment : ButterKnifeFragment() {

    @BindView(R.id.rv_parents)
    lateinit var rvParents: RecyclerView

    @BindView(R.id.notes_label)
    lateinit var notesLabel: TextView

    @BindView(R.id.notes_card)
    lateinit var notesCard: CardView

    @BindView(R.id.et_notes)
    lateinit var etNotes: TextInputEditText

    @BindView(R.id.blocking_caller_card)
    lateinit var blockingCallerCard: CardView

    @BindView(R.id.blocking_caller_state)
    lateinit var blockingCallerState: TextView

    private val viewModel: PupilProfileViewModel by sharedViewModel()

    override val layoutId: Int = R.layout.fragment_pupil_profile_parents

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ParentsAdapter()
        rvParents.layoutManager = LinearLayoutManager(requireContext())
        rvParents.adapter = adapter

        // submitList receives each new parents list; an empty list shows no rows.
        viewModel.parents.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Filling the field runs onNotesChanged, which writes the same text back into the pupil.
        viewModel.pupil.observe(viewLifecycleOwner) { etNotes.setText(it.emergencyComments) }
        viewModel.isBlockCallerId.observe(viewLifecycleOwner) {
            // A null value, which the view model uses for a parent, hides both the card and its
            // state.
            blockingCallerCard.isVisible = it != null
            blockingCallerState.isVisible = it != null
            // Only true reads as on; false reads as off.
            blockingCallerState.setText(if (it == true) R.string.on else R.string.off)
        }
        viewModel.openClassSettingsAction.observe(viewLifecycleOwner) {
            // The settings screen is started without waiting for a result, so the state shown here
            // does not change when it closes.
            startActivity(ClassSettingsActivity.newIntent(requireContext()))
        }
    }

    @OnTextChanged(R.id.et_notes)
    fun onNotesChanged(text: CharSequence) = viewModel.onEmergencyNotesChanged(text.toString())

    @OnClick(R.id.blocking_caller_card)
    fun onBlockCallerClicked() = viewModel.onBlockCallerClicked()

    companion object {
        fun newInstance() = PupilProfileParentsFragment()
    }
}
