/*
 * Turns one-shot signals from the view model into UI work: dialogs, keyboard toggling, finishing
 * with a result, starting push unregistration, and two logout paths. All observers are attached in
 * onCreate and bound to this activity's lifecycle. Between onResume and onPause the activity is
 * also registered on the application event bus, where an unauthorized event triggers the
 * non-manual logout.
 */
package com.renvirix.presentation.base.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.work.WorkManager

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.showKeyboard
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.data.remote.UnRegistrationPushesService_
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.screen.start.StartActivity
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.ui.activities.SyncUserDataActivity_
import com.renvirix.utils.DialogUtils

import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseNewActivity<VM : BaseViewModel> : ButterKnifeActivity() {

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showNoInternetConnectionAction.observe(this, Observer {
            // Null values are ignored, so clearing a signal shows nothing.
            it ?: return@Observer

            DialogUtils.createAndShowDialog(this, getString(R.string.no_internet_connection), getString(R.string.error))
        })
        viewModel.hideKeyboard.observe(this, Observer {
            it ?: return@Observer

            hideKeyboard()
        })
        viewModel.showKeyboard.observe(this, Observer {
            it ?: return@Observer

            showKeyboard()
        })
        viewModel.pop.observe(this, Observer {
            val needResultOk = it ?: return@Observer

            setResult(if (needResultOk) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        })
        viewModel.showErrorAction.observe(this, Observer {
            val dialogInfo = it ?: return@Observer

            // With no title resource the dialog gets an empty title. The neutral button finishes
            // the activity with the chosen result only when the dialog is not cancelable, and does
            // nothing more otherwise.
            DialogUtils.createAndShowDialog(this,
                    getString(dialogInfo.messageResId, dialogInfo.formatArg),
                    dialogInfo.title?.let { title -> getString(title) }.orEmpty(),
                    DialogUtils.NeutralButtonListener { if (!dialogInfo.isCancelable) {
                        setResult(if (dialogInfo.setResultOk) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                        finish()
                    }
                    },
                    dialogInfo.isCancelable)
        })
        viewModel.unRegistrationPushesServiceAction.observe(this, Observer {
            val fcmToken = it ?: return@Observer

            UnRegistrationPushesService_.intent(this)
                    .extra("EXTRA_FCM_TOKEN", fcmToken)
                    .start()
        })
        viewModel.logOutAction.observe(this, Observer {
            val manually = it ?: return@Observer

            logOut(manually)
        })
        viewModel.clearDataAction.observe(this, Observer {
            it ?: return@Observer

            logOutWithClearData()
        })
    }

    override fun onResume() {
        super.onResume()

        // EventBus throws when a subscriber that is already registered registers again. The
        // exception is swallowed so that a repeated resume does not crash.
        try {
            SchoolFoxApplication.getEventBus().register(this)
        } catch (e: EventBusException) {
            /** nothing **/
        }
    }

    override fun onPause() {
        super.onPause()

        try {
            SchoolFoxApplication.getEventBus().unregister(this)
        } catch (e: EventBusException) {
            /** nothing **/
        }
    }

    /**
     * A manual logout cancels all WorkManager jobs and opens login in a new task, clearing the
     * back stack. A forced one keeps queued work and opens the user-data sync screen instead.
     */
    private fun logOut(manually: Boolean) {
        if (manually) {
            WorkManager.getInstance().cancelAllWork()
            LoginActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).start()
        } else {
            SyncUserDataActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).start()
        }
    }

    /**
     * Deletes the internal cache and every external cache directory (entries can be null), cancels
     * all scheduled work, then restarts at the start screen in a fresh task.
     */
    private fun logOutWithClearData() {
        cacheDir.deleteRecursively()
        externalCacheDirs.forEach { it?.deleteRecursively() }
        WorkManager.getInstance().cancelAllWork()
        startActivity(StartActivity.getIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * Being sticky, an event posted while no activity was registered is still delivered on the
     * next onResume. This handler does not remove it, so later registrations receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUnauthorizedEvent(event: UnauthorizedErrorEvent) {
        logOut(false)
    }
}
