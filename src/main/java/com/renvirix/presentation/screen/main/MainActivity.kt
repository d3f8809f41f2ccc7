package com.renvirix.presentation.screen.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvirix.R
import com.renvirix.data.entities.DiscussionParams
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.model.message.MessagesParams
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.discussions.chat.DiscussionActivity
import com.renvirix.presentation.screen.discussions.list.DiscussionsListFragment
import com.renvirix.presentation.screen.foxdrive.folder.main.FoxDriveMainFolderFragment
import com.renvirix.presentation.screen.foxservices.FoxServiceCategoriesFragment
import com.renvirix.presentation.screen.message.overview.MessagesFragment
import com.renvirix.ui.listeners.UnreadDiscussionsListener
import com.renvirix.presentation.screen.pupilschecklists.PupilsCheckListsFragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Main screen: the tabs of the current class or child in R.id.fl_container, switched by the
 * bottom navigation. Its view model is shared with the tab fragments (header, banner, class
 * screen).
 */
class MainActivity : BaseNewActivity<MainViewModel>(), ExpirationHelper.Listener, UnreadDiscussionsListener {

    override val viewModel: MainViewModel by viewModel()

    private val expirationHelper: ExpirationHelper by inject()

    private lateinit var navigationBar: BottomNavigationView

    override fun getLayoutId() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar = findViewById(R.id.bnv_navigation_bar)!!
        navigationBar.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        viewModel.showSystemMessages.observe(this) { intents ->
            startActivities(intents.toTypedArray())
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }
        // After a recreation the fragment manager restores the shown tab itself.
        if (savedInstanceState == null) {
            showTab(R.id.nav_messages)
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The helper re-checks on registering and on every change of the current inventory.
        expirationHelper.registerListener(this)
    }

    override fun onStop() {
        expirationHelper.unregisterListener()
        super.onStop()
    }

    override fun showExpirationScreen(screenData: ExpirationScreen) {
        startActivity(ExpirationHelper.getIntent(this, screenData))
    }

    /**
     * Shows the unread dot on the messages tab.
     */
    fun onUnreadMessagesChanged(hasUnreadMessages: Boolean) {
        navigationBar.getOrCreateBadge(R.id.nav_messages).isVisible = hasUnreadMessages
    }

    /**
     * Shows the unread dot on the discussions tab.
     */
    override fun onUnreadDiscussionChanged(isExists: Boolean) {
        navigationBar.getOrCreateBadge(R.id.nav_discussions).isVisible = isExists
    }

    /**
     * A message from a push or a link opens over the messages tab; a link first switches to its class.
     * A discussion from a push opens over the discussions tab.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.data != null && navigationBar.selectedItemId != R.id.nav_messages) {
            navigationBar.selectedItemId = R.id.nav_messages
        }
        viewModel.onLink(intent.data)
        intent.getParcelableExtra<DiscussionParams>(EXTRA_DISCUSSION_PARAMS)?.let {
            navigationBar.selectedItemId = R.id.nav_discussions
            startActivity(DiscussionActivity.newIntent(this, it.discussionId))
            return
        }
        val messagesParams = intent.getParcelableExtra<MessagesParams>(EXTRA_MESSAGES_PARAMS) ?: return
        if (navigationBar.selectedItemId != R.id.nav_messages) {
            navigationBar.selectedItemId = R.id.nav_messages
        }
        viewModel.onMessagesParams(messagesParams)
    }

    private fun showTab(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            R.id.nav_checklists -> PupilsCheckListsFragment.newInstance()
            R.id.nav_fox_services -> FoxServiceCategoriesFragment.newInstance()
            R.id.nav_fox_drive -> FoxDriveMainFolderFragment.newInstance()
            R.id.nav_discussions -> DiscussionsListFragment.newInstance()
            else -> MessagesFragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commit()
    }

    companion object {
        /**
         * Key MessagingService writes the message of a push under.
         */
        private const val EXTRA_MESSAGES_PARAMS = "MESSAGES_PARAMS"

        /**
         * Key MessagingService writes the discussion of a push under.
         */
        private const val EXTRA_DISCUSSION_PARAMS = "DISCUSSION_PARAMS_EXTRA"

        fun newIntent(context: Context) = Intent(context, MainActivity::class.java)
    }
}
