/*
 * Renders the participation step of an event-message editor: whether pupils and parents are
 * invited, a participant cap and a registration deadline for each group, and whether the event is
 * an online video lesson. The fragment keeps no form state of its own. Every value lives in an
 * EditEventMessageViewModel that Koin shares at activity scope. User input goes one way, from
 * click and switch handlers into view model methods. The view model answers through LiveData that
 * the observers render with transitions, cross-fades, pickers and dialogs. The toolbar's Next
 * action stays disabled until the view model reports that the participation data is valid.
 */
package com.renvirix.presentation.screen.message.event.step

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.dialog.NumberPickerBottomSheetDialog
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.NewIntentUtils
import com.google.android.material.appbar.MaterialToolbar

import java.util.Date

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Only the fragment's view-bound fields and one-shot helpers are members, so a rotation or view
 * recreation rebuilds the screen entirely from the shared view model's current LiveData values.
 */
class EditEventMessageParticipationFragment : BaseNewFragment<EditEventMessageViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.tv_online_event_hint)
    lateinit var tvOnlineEventHint: TextView

    @BindView(R.id.sw_invite_pupils)
    lateinit var swInvitePupils: SwitchCompat

    @BindView(R.id.group_invite_pupils)
    lateinit var groupInvitePupils: Group

    @BindView(R.id.tv_number_of_pupil_participants)
    lateinit var tvNumberOfPupilParticipants: TextView

    @BindView(R.id.ib_clear_number_of_pupil_participants)
    lateinit var ibClearNumberOfPupilParticipants: ImageButton

    @BindView(R.id.tv_pupil_registration_open_until)
    lateinit var tvPupilRegistrationOpenUntil: TextView

    @BindView(R.id.ib_clear_pupil_registration_open_until)
    lateinit var ibClearPupilRegistrationOpenUntil: ImageButton

    @BindView(R.id.sw_invite_parents)
    lateinit var swInviteParents: SwitchCompat

    @BindView(R.id.group_invite_parents)
    lateinit var groupInviteParents: Group

    @BindView(R.id.tv_number_of_parent_participants)
    lateinit var tvNumberOfParentParticipants: TextView

    @BindView(R.id.ib_clear_number_of_parent_participants)
    lateinit var ibClearNumberOfParentParticipants: ImageButton

    @BindView(R.id.tv_parent_registration_open_until)
    lateinit var tvParentRegistrationOpenUntil: TextView

    @BindView(R.id.ib_clear_parent_registration_open_until)
    lateinit var ibClearParentRegistrationOpenUntil: ImageButton

    @BindView(R.id.sw_online_video_lesson)
    lateinit var swOnlineVideoLesson: SwitchCompat

    @BindView(R.id.tv_remaining_units)
    lateinit var tvRemainingUnits: TextView

    /**
     * The constants are fixed for this screen and are used only by the observers below.
     */
    companion object {
        /**
         * Length of each half of the cross-fade used when a participant count or deadline text
         * changes, so one full fade-out and fade-in takes 300 ms.
         */
        private const val FADE_ANIMATION_DURATION = 150L
        /**
         * Together with MAX_NUMBER_OF_PARTICIPANTS this fixes the range offered by the number
         * picker to 1..99, so a cap of zero cannot be picked; removing a cap goes through the
         * clear actions instead.
         */
        private const val MIN_NUMBER_OF_PARTICIPANTS = 1
        private const val MAX_NUMBER_OF_PARTICIPANTS = 99

        /**
         * Takes no arguments because all input comes from the shared view model rather than from a
         * Bundle.
         */
        fun newInstance(): Fragment = EditEventMessageParticipationFragment()
    }

    /**
     * sharedViewModel resolves the instance scoped to the host activity, so the other steps of the
     * editor read and write the same event data.
     */
    override val viewModel by sharedViewModel<EditEventMessageViewModel>()

    override fun getLayoutId() = R.layout.fragment_edit_event_message_participation

    /**
     * The toolbar is set up before the observers, so action_next already exists when the validity
     * observer looks it up; a result delivered before inflation would be lost in the safe call and
     * then overwritten by the disabled default.
     */
    override fun init() {
        initToolbar()
        initViewModel()
    }

    //region Initialize fragment
    private fun initToolbar() {
        // The menu is inflated into the toolbar directly rather than through the options-menu
        // callbacks, so its items are available right after this call.
        toolbar.inflateMenu(R.menu.menu_create_message)
        // Next starts disabled and only the isParticipationValid observer re-enables it.
        toolbar.menu.findItem(R.id.action_next)?.isEnabled = false
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_next -> {
                    // Moving forward is left to the view model; the fragment does not navigate
                    // itself.
                    viewModel.onNavigateToLastStepClicked()
                    true
                }
                else -> false
            }
        }
        // Back navigation is routed through the view model too, which keeps the step order in one
        // place.
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

    private fun initViewModel() {
        // The title is either the fixed new-event string or the subject of the message being
        // edited, chosen by the subtype the view model emits.
        viewModel.titleData.observe(viewLifecycleOwner, { titleData ->
            when (titleData) {
                is EditEventMessageViewModel.TitleData.NewEvent -> toolbar.setTitle(R.string.new_event)
                is EditEventMessageViewModel.TitleData.MessageTopic -> toolbar.title = titleData.subject
            }
        })

        // Null emissions are ignored, so the button keeps its last state rather than being reset.
        viewModel.isParticipationValid.observe(viewLifecycleOwner, { isParticipationValid ->
            if (isParticipationValid == null) return@observe
            toolbar.menu.findItem(R.id.action_next)?.isEnabled = isParticipationValid
        })

        // The emitted value says which group the picker is for by its subtype and carries the
        // current cap. For example, Pupils with value 5 opens the picker at 5, and selecting 12
        // calls onNumberOfPupilParticipantsChanged(12).
        viewModel.getShowParticipantsNumberPickerAction().observe(viewLifecycleOwner, { numberOfParticipants ->
            if (numberOfParticipants == null) return@observe
            NumberPickerBottomSheetDialog.newInstance(
                minValue = MIN_NUMBER_OF_PARTICIPANTS,
                maxValue = MAX_NUMBER_OF_PARTICIPANTS,
                value = numberOfParticipants.value,
                listener = object : NumberPickerBottomSheetDialog.NumberPickerListener {
                    override fun onNumberSelected(number: Int) {
                        // The same listener serves both groups, so every callback branches on the
                        // captured subtype to reach the matching handler.
                        when (numberOfParticipants) {
                            is EditEventMessageViewModel.NumberOfParticipants.Pupils -> {
                                viewModel.onNumberOfPupilParticipantsChanged(number)
                            }
                            is EditEventMessageViewModel.NumberOfParticipants.Parents -> {
                                viewModel.onNumberOfParentParticipantsChanged(number)
                            }
                        }
                    }

                    // Clearing from inside the picker goes to the same view model handlers as the
                    // clear buttons next to the fields.
                    override fun onClearClicked() {
                        when (numberOfParticipants) {
                            is EditEventMessageViewModel.NumberOfParticipants.Pupils -> {
                                viewModel.onClearNumberOfPupilParticipantsClicked()
                            }
                            is EditEventMessageViewModel.NumberOfParticipants.Parents -> {
                                viewModel.onClearNumberOfParentParticipantsClicked()
                            }
                        }
                    }
                }
            )
                .show(childFragmentManager, "ActionFoxDriveBottomSheetDialog")
        })

        // The switch is driven from the view model. CompoundButton only notifies its listener when
        // the checked state actually changes, so echoing back the user's own toggle does not call
        // onInvitePupilsCheckChanged a second time.
        viewModel.getArePupilsInvited().observe(viewLifecycleOwner, { arePupilsInvited ->
            if (arePupilsInvited == null) return@observe
            swInvitePupils.isChecked = arePupilsInvited
            // beginDelayedTransition has to come before the visibility change so it records the
            // starting layout and animates the group in or out; called afterwards, the change
            // would simply jump.
            TransitionManager.beginDelayedTransition(clRoot, AutoTransition())
            groupInvitePupils.visibility =
                if (arePupilsInvited) View.VISIBLE
                else View.GONE
        })

        // Mirrors the pupil observer for the parent switch and its group of fields.
        viewModel.getAreParentsInvited().observe(viewLifecycleOwner, { areParentsInvited ->
            if (areParentsInvited == null) return@observe
            swInviteParents.isChecked = areParentsInvited
            TransitionManager.beginDelayedTransition(clRoot, AutoTransition())
            groupInviteParents.visibility =
                if (areParentsInvited) View.VISIBLE
                else View.GONE
        })

        // A null emission is skipped, but a NumberOfParticipants whose value is null still
        // renders, showing the set-a-maximum placeholder.
        viewModel.getNumberOfPupilParticipants().observe(viewLifecycleOwner, { numberOfPupilParticipants ->
            numberOfPupilParticipants?.let {
                // Guards the lateinit TextView so an emission arriving before binding does not
                // throw.
                if (this::tvNumberOfPupilParticipants.isInitialized) {
                    // The fade-out, text swap and fade-in run in sequence, so the new value
                    // appears only while the view is fully transparent.
                    AnimatorSet().run {
                        playSequentially(
                            ObjectAnimator.ofFloat(
                                tvNumberOfPupilParticipants,
                                View.ALPHA,
                                1.0f,
                                0.0f
                            )
                                .setDuration(FADE_ANIMATION_DURATION)
                                .apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationRepeat(animator: Animator) {}

                                        // The text is replaced at the end of the fade-out. For
                                        // example, a value of 20 shows "20", while a null value
                                        // shows the set-a-maximum prompt.
                                        override fun onAnimationEnd(animator: Animator) {
                                            tvNumberOfPupilParticipants.text =
                                                numberOfPupilParticipants.value?.toString()
                                                    ?: getString(R.string.set_a_maximum)
                                        }

                                        override fun onAnimationCancel(animator: Animator) {}

                                        override fun onAnimationStart(animator: Animator) {}
                                    })
                                },
                            ObjectAnimator.ofFloat(
                                tvNumberOfPupilParticipants,
                                View.ALPHA,
                                0.0f,
                                1.0f
                            )
                                .setDuration(FADE_ANIMATION_DURATION)
                        )

                        start()
                    }
                }
            } ?: Unit
        })

        // Same cross-fade as the pupil count, applied to the parent cap.
        viewModel.getNumberOfParentParticipants().observe(viewLifecycleOwner, { numberOfParentParticipants ->
            numberOfParentParticipants?.let {
                if (this::tvNumberOfParentParticipants.isInitialized) {
                    AnimatorSet().run {
                        playSequentially(
                            ObjectAnimator
                                .ofFloat(
                                    tvNumberOfParentParticipants,
                                    View.ALPHA,
                                    1.0f,
                                    0.0f
                                )
                                .setDuration(FADE_ANIMATION_DURATION)
                                .apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationRepeat(animator: Animator) {}

                                        override fun onAnimationEnd(animator: Animator) {
                                            tvNumberOfParentParticipants.text =
                                                numberOfParentParticipants.value?.toString()
                                                    ?: getString(R.string.set_a_maximum)
                                        }

                                        override fun onAnimationCancel(animator: Animator) {}

                                        override fun onAnimationStart(animator: Animator) {}
                                    })
                                },
                            ObjectAnimator
                                .ofFloat(
                                    tvNumberOfParentParticipants,
                                    View.ALPHA,
                                    0.0f,
                                    1.0f
                                )
                                .setDuration(FADE_ANIMATION_DURATION)
                        )

                        start()
                    }
                }
            } ?: Unit
        })

        // The four clear-button observers fade the small clear icons in and out, so each icon
        // appears only while the view model reports a value that can be cleared.
        viewModel.showClearNumberOfPupilParticipants.observe(viewLifecycleOwner, { showClearNumberOfPupilParticipants ->
            if (showClearNumberOfPupilParticipants == null) return@observe
            TransitionManager.beginDelayedTransition(clRoot, Fade())
            ibClearNumberOfPupilParticipants.visibility =
                if (showClearNumberOfPupilParticipants) View.VISIBLE
                else View.GONE
        })

        viewModel.showClearNumberOfParentParticipants.observe(viewLifecycleOwner, { showClearNumberOfParentParticipants ->
            if (showClearNumberOfParentParticipants == null) return@observe
            TransitionManager.beginDelayedTransition(clRoot, Fade())
            ibClearNumberOfParentParticipants.visibility =
                if (showClearNumberOfParentParticipants) View.VISIBLE
                else View.GONE
        })

        viewModel.showClearPupilRegistrationOpenUntil.observe(viewLifecycleOwner, { showClearPupilRegistrationOpenUntil ->
            if (showClearPupilRegistrationOpenUntil == null) return@observe
            TransitionManager.beginDelayedTransition(clRoot, Fade())
            ibClearPupilRegistrationOpenUntil.visibility =
                if (showClearPupilRegistrationOpenUntil) View.VISIBLE
                else View.GONE
        })

        viewModel.showClearParentRegistrationOpenUntil.observe(viewLifecycleOwner, { showClearParentRegistrationOpenUntil ->
            if (showClearParentRegistrationOpenUntil == null) return@observe
            TransitionManager.beginDelayedTransition(clRoot, Fade())
            ibClearParentRegistrationOpenUntil.visibility =
                if (showClearParentRegistrationOpenUntil) View.VISIBLE
                else View.GONE
        })

        // Unlike the count observers, this one does not return early on null, because a null date
        // is the cleared state and must show the add-a-date prompt.
        viewModel.getPupilsRegistrationOpenUntilDate().observe(viewLifecycleOwner, { pupilRegistrationOpenUntil ->
            if (this::tvPupilRegistrationOpenUntil.isInitialized) {
                AnimatorSet().run {
                    playSequentially(
                        ObjectAnimator
                            .ofFloat(
                                tvPupilRegistrationOpenUntil,
                                View.ALPHA,
                                1.0f,
                                0.0f
                            )
                            .setDuration(FADE_ANIMATION_DURATION)
                            .apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {}

                                    // A set date is formatted by toDDMMYYYY_SPACE_HHMM after the
                                    // fade-out completes, so the old and new texts never overlap.
                                    override fun onAnimationEnd(animator: Animator) {
                                        tvPupilRegistrationOpenUntil.text =
                                            pupilRegistrationOpenUntil?.toDDMMYYYY_SPACE_HHMM()
                                                ?: getString(R.string.add_a_date)
                                    }

                                    override fun onAnimationCancel(animator: Animator) {}

                                    override fun onAnimationStart(animator: Animator) {}
                                })
                            },
                        ObjectAnimator
                            .ofFloat(
                                tvPupilRegistrationOpenUntil,
                                View.ALPHA,
                                0.0f,
                                1.0f
                            )
                            .setDuration(FADE_ANIMATION_DURATION)
                    )

                    start()
                }
            }
        })

        // Same rendering as the pupil deadline, for parent registration.
        viewModel.getParentsRegistrationOpenUntilDate().observe(viewLifecycleOwner, { parentRegistrationOpenUntil ->
            if (this::tvParentRegistrationOpenUntil.isInitialized) {
                AnimatorSet().run {
                    playSequentially(
                        ObjectAnimator
                            .ofFloat(
                                tvParentRegistrationOpenUntil,
                                View.ALPHA,
                                1.0f,
                                0.0f
                            )
                            .setDuration(FADE_ANIMATION_DURATION)
                            .apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {}

                                    override fun onAnimationEnd(animator: Animator) {
                                        tvParentRegistrationOpenUntil.text =
                                            parentRegistrationOpenUntil?.toDDMMYYYY_SPACE_HHMM()
                                                ?: getString(R.string.add_a_date)
                                    }

                                    override fun onAnimationCancel(animator: Animator) {}

                                    override fun onAnimationStart(animator: Animator) {}
                                })
                            },
                        ObjectAnimator
                            .ofFloat(
                                tvParentRegistrationOpenUntil,
                                View.ALPHA,
                                0.0f,
                                1.0f
                            )
                            .setDuration(FADE_ANIMATION_DURATION)
                    )

                    start()
                }
            }
        })

        // The picker opens with the current deadline, which may be null. The result is fed back
        // only through the view model, which then updates the text via
        // getPupilsRegistrationOpenUntilDate.
        viewModel.getShowPupilsRegistrationOpenUntilDatePickerAction().observe(viewLifecycleOwner, { pupilRegistrationOpenUntil ->
            DialogUtils.showDatePickerDialog(
                context,
                pupilRegistrationOpenUntil,
                true,
                true,
                object : DialogUtils.DateTimePickerListener {
                    // A null pick is dropped, so removing a deadline happens only through
                    // onClearClicked.
                    override fun onDateTimePicked(date: Date?) {
                        date?.let { pupilRegistrationOpenUntil ->
                            viewModel.onPupilRegistrationOpenUntilDateChanged(pupilRegistrationOpenUntil)
                        }
                    }

                    override fun onClearClicked() {
                        viewModel.onClearPupilRegistrationOpenUntilClicked()
                    }
                }
            )
        })

        // Mirrors the pupil date picker and routes results to the parent handlers.
        viewModel.getShowParentsRegistrationOpenUntilDatePickerAction().observe(viewLifecycleOwner, { parentRegistrationOpenUntil ->
            DialogUtils.showDatePickerDialog(
                context,
                parentRegistrationOpenUntil,
                true,
                true,
                object : DialogUtils.DateTimePickerListener {
                    override fun onDateTimePicked(date: Date?) {
                        date?.let { parentRegistrationOpenUntil ->
                            viewModel.onParentRegistrationOpenUntilDateChanged(parentRegistrationOpenUntil)
                        }
                    }

                    override fun onClearClicked() {
                        viewModel.onClearParentRegistrationOpenUntilClicked()
                    }
                }
            )
        })

        // Drives both the switch and the hint telling the user the event is online; the hint is
        // shown only while the value is true.
        viewModel.isVideoLesson().observe(viewLifecycleOwner, { isVideoLesson ->
            swOnlineVideoLesson.isChecked = isVideoLesson
            TransitionManager.beginDelayedTransition(clRoot, AutoTransition())
            tvOnlineEventHint.visibility =
                if (isVideoLesson!!) View.VISIBLE
                else View.GONE
        })

        // Shown when the view model reports that the minutes limit is reached. The positive button
        // defers to the view model, which can then emit the price-calculator or contact-admin
        // actions observed below.
        viewModel.getShowUpsellingPopUp().observe(viewLifecycleOwner, {
            DialogsUtils.showDialogNoCaps(
                requireContext(),
                title = "",
                message = getString(R.string.reached_minutes_limit),
                yesButtonRes = R.string.more_infos,
                noButtonRes = R.string.ok,
                yesNoButtonListener = object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        viewModel.onMoreInfosClicked()
                        return true
                    }

                    override fun onNegativeButtonClicked(): Boolean {
                        return false
                    }
                })
        })

        // The emitted language is inserted into the price-calculator URL resource. A Custom Tab is
        // preferred, and the plain browser is the fallback.
        viewModel.getOpenWebPriceCalculator().observe(viewLifecycleOwner, { language ->
            val fullUrl = getString(R.string.url_price_calculator, language)
            val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
            // With no Custom Tabs-capable package found, the URL goes straight to the browser.
            if (packageName == null) {
                requireActivity().openBrowser(fullUrl)
            } else {
                val customTabIntent = NewIntentUtils.getCustomTabIntent(packageName, requireContext())
                // The package found may still fail to handle the intent, so
                // ActivityNotFoundException falls back to the browser as well.
                try {
                    customTabIntent.launchUrl(requireContext(), Uri.parse(fullUrl))
                } catch (anfe: ActivityNotFoundException) {
                    requireActivity().openBrowser(fullUrl)
                }
            }
        })

        // The upgrade screen is added over the activity's fl_container rather than replacing it,
        // so this step stays underneath with its state intact.
        viewModel.getShowContactAdminPopUp().observe(viewLifecycleOwner, {
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                .add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment").commit()
        })

        // Toggles only visibility; the text itself comes from the next observer, so the two
        // emissions can arrive in either order.
        viewModel.showRemainingUnits.observe(viewLifecycleOwner, { showRemainingUnits ->
            if (showRemainingUnits == null) return@observe
            tvRemainingUnits.visibility =
                if (showRemainingUnits) View.VISIBLE
                else View.GONE
        })

        // The remaining unit count is formatted into the remaining-minutes string and skipped when
        // null.
        viewModel.getFeatureRemainingUnits().observe(viewLifecycleOwner, { featureRemainingUnits ->
            featureRemainingUnits?.let {
                tvRemainingUnits.text = getString(R.string.remaining_minutes, featureRemainingUnits)
            }
        })
    }
    //endregion

    //region Click listeners
    @OnClick(R.id.tv_number_of_pupil_participants)
    fun onNumberOfPupilParticipantsClicked() {
        // Asks the view model to open the picker; the actual dialog arrives through
        // getShowParticipantsNumberPickerAction, which lets the view model supply the current
        // value.
        viewModel.onPickNumberOfPupilParticipantsClicked()
    }

    @OnClick(R.id.ib_clear_number_of_pupil_participants)
    fun onClearNumberOfPupilParticipantsClicked() {
        // Same handler the number picker's clear action uses, so both routes reset the pupil cap
        // identically.
        viewModel.onClearNumberOfPupilParticipantsClicked()
    }

    @OnClick(R.id.tv_pupil_registration_open_until)
    fun onPupilRegistrationOpenUntilClicked() {
        // The date picker opens only after the view model emits
        // getShowPupilsRegistrationOpenUntilDatePickerAction with the current deadline.
        viewModel.onPupilRegistrationOpenUntilClicked()
    }

    @OnClick(R.id.ib_clear_pupil_registration_open_until)
    fun onClearPupilRegistrationOpenUntilClicked() {
        // Shares its handler with the date picker's clear action.
        viewModel.onClearPupilRegistrationOpenUntilClicked()
    }

    @OnCheckedChanged(R.id.sw_invite_pupils)
    fun onInvitePupilsCheckChanged(invitePupils: Boolean) {
        // Also fires when the getArePupilsInvited observer changes the switch to a different
        // state, so the view model receives its own value back in that case.
        viewModel.onInvitePupilsCheckChanged(invitePupils)
    }

    @OnClick(R.id.tv_number_of_parent_participants)
    fun onNumberOfParentParticipantsClicked() {
        // Routed like the pupil count, with the picker tagged by the Parents subtype.
        viewModel.onPickNumberOfParentParticipantsClicked()
    }

    @OnClick(R.id.ib_clear_number_of_parent_participants)
    fun onClearNumberOfParentParticipantsClicked() {
        // Shares its handler with the picker's clear action for parents.
        viewModel.onClearNumberOfParentParticipantsClicked()
    }

    @OnClick(R.id.tv_parent_registration_open_until)
    fun onParentRegistrationOpenUntilClicked() {
        // The view model answers through getShowParentsRegistrationOpenUntilDatePickerAction.
        viewModel.onParentRegistrationOpenUntilClicked()
    }

    @OnClick(R.id.ib_clear_parent_registration_open_until)
    fun onClearParentRegistrationOpenUntilClicked() {
        // Removes the parent deadline; the view model then emits null, which brings back the
        // add-a-date prompt.
        viewModel.onClearParentRegistrationOpenUntilClicked()
    }

    @OnCheckedChanged(R.id.sw_invite_parents)
    fun onInviteParentsCheckChanged(inviteParents: Boolean) {
        // Like the pupil switch, this also runs when the observer sets a different checked state.
        viewModel.onInviteParentsCheckChanged(inviteParents)
    }

    @OnCheckedChanged(R.id.sw_online_video_lesson)
    fun onVideoLessonCheckChanged(isVideoLesson: Boolean) {
        // The view model receives every user toggle; its isVideoLesson emission then updates the
        // switch and the online hint.
        viewModel.onVideoLessonCheckChanged(isVideoLesson)
    }
    //endregion
}
