/*
 * Hosts the screen that starts a video meeting, passing the VideoConferenceData from its launching
 * intent into StartVideoMeetingViewModel. Toolbar and button taps are forwarded to the view model,
 * and the activity then only reacts to the view model's observed values. Those values open the
 * meeting link or the price calculator in a custom tab or a browser, and show the remaining
 * minutes, an upselling dialog or an UpgradePlanFragment overlay. Back presses close that overlay,
 * found by its tag, before normal back handling runs.
 */
package com.renvirix.presentation.screen.meeting.videocall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.observe
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.putParcelableExtra
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.NewIntentUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StartVideoMeetingActivity : BaseNewActivity<StartVideoMeetingViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.tv_remaining_units)
    lateinit var tvRemainingUnits: TextView

    @BindView(R.id.btn_go_to_video_lesson)
    lateinit var btnGoToVideoLesson: Button

    /**
     * The extra is read with the same key that newIntent writes, so an activity started without it
     * passes null as the view model parameter.
     */
    override val viewModel by viewModel<StartVideoMeetingViewModel> {
        parametersOf(
            intent.getParcelableExtra<VideoConferenceData>(EXTRA_VIDEO_DATA)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are wired before observers, and both use the lateinit views, which throw if
        // touched before they are assigned.
        initViews()
        initViewModel()
    }

    override fun getLayoutId() = R.layout.activity_start_video_lesson

    companion object {
        private const val EXTRA_VIDEO_DATA = "videoConferenceData"

        /**
         * Building the launching intent here keeps the extra key in step with the lookup in the
         * view model parameters.
         */
        fun newIntent(context: Context, videoConferenceData: VideoConferenceData) =
            Intent(context, StartVideoMeetingActivity::class.java).apply {
                this.putParcelableExtra(EXTRA_VIDEO_DATA, videoConferenceData)
            }
    }

    private fun initViews() {
        // Toolbar navigation goes to the view model rather than to this activity's onBackPressed
        // override.
        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
        btnGoToVideoLesson.setOnSingleClickListener {
            viewModel.startVideoMeeting()
        }
    }

    private fun initViewModel() {
        // A custom tab is used when a package to host one is found; when none is found, or
        // launching throws ActivityNotFoundException, the URL goes to openBrowser instead.
        viewModel.videoConferenceLink.observe(this) { url ->
            val packageName = CustomTabsHelper.getPackageNameToUse(this)
            if (packageName == null) {
                this.openBrowser(url)
            } else {
                val mIntent = NewIntentUtils.getCustomTabIntent(packageName, this)
                try {
                    mIntent.launchUrl(this, Uri.parse(url))
                } catch (ex: ActivityNotFoundException) {
                    this.openBrowser(url)
                }
            }
        }
        // The count is formatted into the remaining_minutes string, while a separate observer
        // decides whether the label is shown at all.
        viewModel.featureRemainingUnits.observe(this) { remainingMinutes ->
            tvRemainingUnits.text = getString(R.string.remaining_minutes, remainingMinutes)
        }
        // GONE rather than INVISIBLE frees the label's layout space when the count is turned off.
        viewModel.isRemainingUnitsEnabled.observe(this) { isRemainingUnitsEnabled ->
            tvRemainingUnits.visibility = if (isRemainingUnitsEnabled) View.VISIBLE else View.GONE
        }
        viewModel.showUpsellingPopUp.observe(this) {
            // Only the positive button calls back into the view model; the negative one just
            // returns false.
            DialogsUtils.showDialogNoCaps(
                this,
                "",
                getString(R.string.reached_minutes_limit),
                R.string.more_infos,
                R.string.ok,
                object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        viewModel.onMoreInfosClicked()
                        return true
                    }

                    override fun onNegativeButtonClicked(): Boolean {
                        return false
                    }
                })
        }
        // The school ID is formatted into the url_price_calculator string, then opened with the
        // same custom-tab-then-browser fallback as the meeting link.
        viewModel.openWebPriceCalculator.observe(this) { schoolID ->
            val url = getString(R.string.url_price_calculator, schoolID)
            val packageName = CustomTabsHelper.getPackageNameToUse(this)
            if (packageName == null) {
                this.openBrowser(url)
            } else {
                val mIntent = NewIntentUtils.getCustomTabIntent(packageName, this)
                try {
                    mIntent.launchUrl(this, Uri.parse(url))
                } catch (ex: ActivityNotFoundException) {
                    this.openBrowser(url)
                }
            }
        }
        viewModel.showContactAdminPopUp.observe(this) {
            // The fragment is added over fl_container under the tag UpgradePlanFragment, the same
            // tag that onBackPressed looks up.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                .add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
                .commit()
        }
    }

    override fun onBackPressed() {
        // When the upgrade fragment is present, back removes it with a fade and the screen stays
        // open; the default back handling runs only when it is absent.
        supportFragmentManager.findFragmentByTag("UpgradePlanFragment")?.let {
            supportFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                remove(it)
            }.commit()
        } ?: run {
            super.onBackPressed()
        }
    }
}
