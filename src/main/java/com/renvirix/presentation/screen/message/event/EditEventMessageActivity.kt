package com.renvirix.presentation.screen.message.event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.observe

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import com.renvirix.presentation.screen.message.event.step.EditEventMessageContentFragment
import com.renvirix.presentation.screen.message.event.step.EditEventMessageParticipationFragment

import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates (id null) or edits an event message. It owns the EditEventMessageViewModel that its
 * step fragments share, and shows the step of the view model's current screen.
 */
class EditEventMessageActivity : BaseNewActivity<EditEventMessageViewModel>() {

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.fl_container)
    lateinit var flContainer: FrameLayout

    /**
     * In the order of EditEventMessageViewModelDefinition: message id, video lesson flag, school id.
     */
    override val viewModel by viewModel<EditEventMessageViewModel> {
        parametersOf(
            intent.getStringExtra(EXTRA_MESSAGE_ID),
            intent.getBooleanExtra(EXTRA_IS_VIDEO_LESSON, false),
            intent.getStringExtra(EXTRA_SCHOOL_ID)
        )
    }

    override fun getLayoutId() = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showProgress.observe(this) { flProgress.isVisible = it == true }
        viewModel.currentScreen.observe(this) { screen ->
            when (screen) {
                EditEventMessageViewModel.Screen.MESSAGE_CONTENT ->
                    loadFragment(EditEventMessageContentFragment.newInstance())
                EditEventMessageViewModel.Screen.PARTICIPATION ->
                    loadFragment(EditEventMessageParticipationFragment.newInstance())
                EditEventMessageViewModel.Screen.RECIPIENTS ->
                    loadFragment(ChooseRecipientsFragment())
                EditEventMessageViewModel.Screen.EDIT_NOTE ->
                    loadFragment(NoteFragment())
            }
        }
    }

    /**
     * replace() keeps one step in the container.
     */
    private fun loadFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            replace(R.id.fl_container, fragment, fragment.javaClass.simpleName)
            commit()
        }
    }

    /**
     * The view model steps back, asks before discarding changes, or closes the screen.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * The shared recipients step, working on this activity's view model.
     */
    class ChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EditEventMessageViewModel>() {
        override val viewModel by sharedViewModel<EditEventMessageViewModel>()
        override val viewModelInstance get() = viewModel
    }

    /**
     * The shared edit note step, working on this activity's view model.
     */
    class NoteFragment : EditMessageNoteFragment() {
        override val viewModel by sharedViewModel<EditEventMessageViewModel>()
    }

    companion object {
        private const val EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID"
        private const val EXTRA_IS_VIDEO_LESSON = "EXTRA_IS_VIDEO_LESSON"
        private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"

        fun newIntent(context: Context, messageId: String?, isVideoLesson: Boolean, schoolId: String?): Intent =
            Intent(context, EditEventMessageActivity::class.java)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
                .putExtra(EXTRA_IS_VIDEO_LESSON, isVideoLesson)
                .putExtra(EXTRA_SCHOOL_ID, schoolId)
    }
}
