/*
 * Hosts the discussion form. Whether it creates or edits is decided once, from whether the intent
 * carries an id, and that same nullable id goes to EditDiscussionViewModel. The activity forwards
 * the typed topic, content and participant toggles, fills the fields from the loaded discussion,
 * and reacts to the saved event. After creating it opens the new discussion; in both cases it then
 * finishes.
 */
package com.renvirix.presentation.screen.discussions.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvirix.R
import com.renvirix.databinding.ActivityEditDiscussionBinding
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.discussions.chat.DiscussionActivity
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Writes a new discussion, which then opens, or edits one (EXTRA_DISCUSSION_ID).
 */
class EditDiscussionActivity : BaseNewActivity<EditDiscussionViewModel>() {

    companion object {
        private const val EXTRA_DISCUSSION_ID = "EXTRA_DISCUSSION_ID"

        /**
         * Null means a new discussion; the null extra reads back as null from getStringExtra.
         */
        fun newIntent(context: Context, discussionId: String?): Intent =
            Intent(context, EditDiscussionActivity::class.java).putExtra(EXTRA_DISCUSSION_ID, discussionId)
    }

    override val viewModel: EditDiscussionViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_DISCUSSION_ID))
    }

    private lateinit var binding: ActivityEditDiscussionBinding

    override fun getLayoutId() = R.layout.activity_edit_discussion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the root the base class already inflated from getLayoutId, rather than
        // inflating a second copy.
        binding = ActivityEditDiscussionBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val isNew = intent.getStringExtra(EXTRA_DISCUSSION_ID) == null
        binding.toolbar.setTitle(if (isNew) R.string.discussion_new else R.string.discussion_edit)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_new)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.inflateMenu(R.menu.menu_save)
        // The save menu is the only menu, so a click on any item saves the fields' current text.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.onSaveClicked(binding.etTopic.text.toString(), binding.etContent.text.toString())
            true
        }
        val adapter = ChooseParticipantsAdapter(isRecipient = true) { viewModel.onParticipantSelectionChanged(it) }
        binding.rvParticipants.layoutManager = LinearLayoutManager(this)
        binding.rvParticipants.adapter = adapter

        viewModel.participants.observe(this) { adapter.submitList(it) }
        viewModel.discussion.observe(this) {
            // Only on a fresh start: after recreation the EditTexts keep what the user typed,
            // which the re-delivered discussion would otherwise overwrite.
            if (savedInstanceState == null) {
                binding.etTopic.setText(it.topic)
                binding.etContent.setText(it.firstMessageContent)
            }
        }
        viewModel.saved.observe(this) {
            // it is the Discussions returned by the save, and its id opens the new thread.
            if (isNew) startActivity(DiscussionActivity.newIntent(this, it.id))
            finish()
        }
    }
}
