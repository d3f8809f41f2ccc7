/*
 * Fills two spinners from the Relationships and Confirmation enums and shows the pupil that the
 * shared view model found for the parent code. Continue maps each selected position back to an
 * enum value by index and marks each unchosen spinner with an error. When both are chosen, it
 * sends the relationship's query text and the guardian answer to onRelationshipSelected.
 */
package com.renvirix.presentation.screen.registration.steps

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.data.enums.Confirmation
import com.renvirix.data.enums.Relationships
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.view.CustomSpinner

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Registration step of a parent code: the child's name, the parent's relationship to it and whether
 * the parent is a legal guardian; both must be chosen.
 */
class RelationshipFragment : ButterKnifeFragment() {

    private val viewModel: RegistrationViewModel by sharedViewModel()

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.vg_relationship)
    lateinit var vgRelationship: ViewGroup
    @BindView(R.id.tv_pupil_name)
    lateinit var tvPupilName: TextView
    @BindView(R.id.relationship_text)
    lateinit var tvRelationshipText: TextView
    @BindView(R.id.confirmation_text)
    lateinit var tvConfirmationText: TextView
    @BindView(R.id.relationship_select)
    lateinit var csRelationship: CustomSpinner
    @BindView(R.id.confirmation_select)
    lateinit var csConfirmation: CustomSpinner
    @BindView(R.id.btn_continue)
    lateinit var btnContinue: Button

    override val layoutId: Int = R.layout.fragment_reg_relationship

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.create_user_account)
        // Goes back one step in the view model, to the code entry.
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        tvRelationshipText.setText(R.string.registration_relationship)
        tvConfirmationText.setText(R.string.registration_legal_guardian)
        // Items are listed in enum order, and onContinueClicked maps a position back through the
        // same values() array, so the two orders must match.
        csRelationship.setItems(Relationships.values().map { it.getTitle(requireContext()) })
        csConfirmation.setItems(Confirmation.values().map { it.getTitle(requireContext()) })
        viewModel.pupil.observe(viewLifecycleOwner, Observer {
            // The pupil is posted before the step changes, so the LiveData delivers it as soon as
            // this observer is added.
            tvPupilName.text = getString(R.string.registration_pupil_name, it.firstName, it.lastName)
        })
    }

    @OnClick(R.id.btn_continue)
    fun onContinueClicked() {
        // A position outside the enum's range gives null, the same as nothing chosen.
        val relationship = Relationships.values().getOrNull(csRelationship.selectedPosition)
        val confirmation = Confirmation.values().getOrNull(csConfirmation.selectedPosition)
        if (relationship == null) csRelationship.setError(getString(R.string.please_choose))
        if (confirmation == null) csConfirmation.setError(getString(R.string.please_choose))
        // Both errors are set before returning, so two missing choices are marked at once.
        if (relationship == null || confirmation == null) return
        // Sends the query text, not the shown title. Only Confirmation.TRUE counts as a legal
        // guardian.
        viewModel.onRelationshipSelected(relationship.getTitleForQuery(requireContext()), confirmation == Confirmation.TRUE)
    }
}
