/*
 * Shows a feature list built from an ExpirationScreen.FeatureListAndBlocker and then moves on to
 * the blocker screen. newIntent flattens the model into string extras, and the title hooks, the
 * view model and onNextClicked read those extras back from the intent. The second subtitle is
 * hidden, and the Next button replaces this screen with BlockerActivity.
 */
package com.renvirix.presentation.screen.purchase.featurelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.view.isVisible
import butterknife.OnClick
import com.renvirix.R
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeatureListToBlockerActivity : BaseFeatureListActivity<ContactSalesViewModel>() {

    companion object {

        const val REQUEST_CODE = 320

        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_TITLE_1 = "EXTRA_TITLE_1"
        private const val EXTRA_TITLE_2 = "EXTRA_TITLE_2"
        private const val EXTRA_TITLE_3 = "EXTRA_TITLE_3"
        private const val EXTRA_SUBTITLE_1 = "EXTRA_SUBTITLE_1"
        private const val EXTRA_BLOCKER_TITLE_1 = "EXTRA_BLOCKER_TITLE_1"
        private const val EXTRA_BLOCKER_TITLE_2 = "EXTRA_BLOCKER_TITLE_2"
        private const val EXTRA_BLOCKER_TITLE_3 = "EXTRA_BLOCKER_TITLE_3"
        private const val EXTRA_BLOCKER_HINT = "EXTRA_BLOCKER_HINT"

        /**
         * Only the four feature-list texts are shown on this screen. The blocker fields are
         * carried through to onNextClicked, and the id feeds both the view model and the blocker.
         */
        fun newIntent(context: Context, featureListAndBlocker: ExpirationScreen.FeatureListAndBlocker): Intent =
            Intent(context, FeatureListToBlockerActivity::class.java)
                .putExtra(EXTRA_ID, featureListAndBlocker.id)
                .putExtra(EXTRA_TITLE_1, featureListAndBlocker.featureListTitle1)
                .putExtra(EXTRA_TITLE_2, featureListAndBlocker.featureListTitle2)
                .putExtra(EXTRA_TITLE_3, featureListAndBlocker.featureListTitle3)
                .putExtra(EXTRA_SUBTITLE_1, featureListAndBlocker.featureListTitleSubtitle1)
                .putExtra(EXTRA_BLOCKER_TITLE_1, featureListAndBlocker.blockerTitle1)
                .putExtra(EXTRA_BLOCKER_TITLE_2, featureListAndBlocker.blockerTitle2)
                .putExtra(EXTRA_BLOCKER_TITLE_3, featureListAndBlocker.blockerTitle3)
                .putExtra(EXTRA_BLOCKER_HINT, featureListAndBlocker.blockerHint)
    }

    /**
     * A missing id becomes an empty string, and the fixed arguments after it are passed in order
     * to the view model's parameters.
     */
    override val viewModel: ContactSalesViewModel by viewModel { parametersOf(intent.getStringExtra(EXTRA_ID).orEmpty(), "", true, false, true) }

    /**
     * Returns null when the extra is absent, and the base class then shows empty text.
     */
    override fun title1(): String? = intent.getStringExtra(EXTRA_TITLE_1)

    override fun title2(): String? = intent.getStringExtra(EXTRA_TITLE_2)

    override fun title3(): String? = intent.getStringExtra(EXTRA_TITLE_3)

    override fun subtitle1(): String? = intent.getStringExtra(EXTRA_SUBTITLE_1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate has filled the views, so hiding the second subtitle is not
        // overwritten.
        viewBinding.tvSubtitle2.isVisible = false
    }

    /**
     * Applies the same hiding for the overload that also receives a persistent state bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        viewBinding.tvSubtitle2.isVisible = false
    }

    @OnClick(R.id.btnNext)
    fun onNextClicked() {
        // Each absent extra becomes an empty string, so Blocker always receives non-null values.
        val id = intent.getStringExtra(EXTRA_ID).orEmpty()
        val blockerTitle1 = intent.getStringExtra(EXTRA_BLOCKER_TITLE_1).orEmpty()
        val blockerTitle2 = intent.getStringExtra(EXTRA_BLOCKER_TITLE_2).orEmpty()
        val blockerTitle3 = intent.getStringExtra(EXTRA_BLOCKER_TITLE_3).orEmpty()
        val blockerHint = intent.getStringExtra(EXTRA_BLOCKER_HINT).orEmpty()
        val screenData = ExpirationScreen.Blocker(blockerTitle1, blockerTitle2, blockerTitle3, blockerHint, true, id)
        startActivity(BlockerActivity.newIntent(this, screenData))
        // Finishing after the blocker starts removes this screen from the back stack, so leaving
        // the blocker does not return here.
        finish()
    }
}
