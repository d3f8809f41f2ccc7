/*
 * Takes a blocker's fields as intent extras. Four texts go straight to the views in onCreate,
 * while the id and the principal flag become the view model's parameters. The view model decides
 * what a skip does, and this activity answers its start-screen action by opening the start screen
 * in a fresh task.
 */
package com.renvirix.presentation.screen.purchase.blocker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.start.StartActivity

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the texts of an ExpirationScreen.Blocker; the close icon, the OK button and back all go
 * through BlockerViewModel.onSkipClicked.
 */
class BlockerActivity : BaseNewActivity<BlockerViewModel>() {

    companion object {

        /**
         * There is one key for each Blocker field: newIntent writes them, and onCreate and the
         * view model factory read them back.
         */
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_ORG = "EXTRA_ORG"
        private const val EXTRA_DETAILS = "EXTRA_DETAILS"
        private const val EXTRA_INVITES = "EXTRA_INVITES"
        private const val EXTRA_IS_PRINCIPAL_SCHOOL = "EXTRA_IS_PRINCIPAL_SCHOOL"
        private const val EXTRA_EXPIRATION_ID = "EXTRA_EXPIRATION_ID"

        fun newIntent(context: Context, blocker: ExpirationScreen.Blocker): Intent =
            Intent(context, BlockerActivity::class.java)
                .putExtra(EXTRA_TITLE, blocker.title)
                .putExtra(EXTRA_ORG, blocker.org)
                .putExtra(EXTRA_DETAILS, blocker.details)
                .putExtra(EXTRA_INVITES, blocker.invites)
                .putExtra(EXTRA_IS_PRINCIPAL_SCHOOL, blocker.isPrincipalSchool)
                .putExtra(EXTRA_EXPIRATION_ID, blocker.expirationId)
    }

    override val viewModel: BlockerViewModel by viewModel {
        // A missing flag reads as false, which sends a skip down the class path: leave the class
        // and open the start screen.
        parametersOf(
            intent.getStringExtra(EXTRA_EXPIRATION_ID).orEmpty(),
            intent.getBooleanExtra(EXTRA_IS_PRINCIPAL_SCHOOL, false)
        )
    }

    @BindView(R.id.tv_title_1)
    lateinit var tvTitle1: TextView

    @BindView(R.id.tv_title_2)
    lateinit var tvTitle2: TextView

    @BindView(R.id.tv_title_3)
    lateinit var tvTitle3: TextView

    @BindView(R.id.tv_hint)
    lateinit var tvHint: TextView

    @BindView(R.id.iv_close)
    lateinit var ivClose: ImageView

    override fun getLayoutId(): Int = R.layout.activity_blocker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The texts are shown as passed, and a missing extra leaves its view empty.
        tvTitle1.text = intent.getStringExtra(EXTRA_TITLE)
        tvTitle2.text = intent.getStringExtra(EXTRA_ORG)
        tvTitle3.text = intent.getStringExtra(EXTRA_DETAILS)
        tvHint.text = intent.getStringExtra(EXTRA_INVITES)
        viewModel.openStartScreenAction.observe(this, Observer {
            // NEW_TASK together with CLEAR_TASK finishes every activity in the task, this one
            // included, so back cannot return to the blocker.
            startActivity(StartActivity.getIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        })
    }

    @OnClick(R.id.iv_close, R.id.btn_ok)
    fun onSkipClicked() {
        viewModel.onSkipClicked()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen by itself; only the view model's
        // answer does.
        viewModel.onSkipClicked()
    }
}
