package com.renvirix.presentation.screen.loginsso

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.Observer

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.start.StartActivity

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Login with the school's identity provider: opens the SSO page in the browser and, when the user
 * comes back, logs in with the id of that page; then the start screen routes into the app.
 */
class LoginWithSsoActivity : BaseNewActivity<LoginWithSsoViewModel>() {

    companion object {
        private const val EXTRA_URL_PARAMS = "EXTRA_URL_PARAMS"

        /**
         * urlParams is appended to the SSO page address as it is ("" for none).
         */
        fun getIntent(context: Context, urlParams: String): Intent =
            Intent(context, LoginWithSsoActivity::class.java).putExtra(EXTRA_URL_PARAMS, urlParams)
    }

    override val viewModel: LoginWithSsoViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_URL_PARAMS).orEmpty())
    }

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.ssoUrl.observe(this, Observer {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        })
        viewModel.loginWithSsoAction.observe(this, Observer {
            startActivity(StartActivity.getIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        })
        if (savedInstanceState == null) {
            viewModel.chooseService()
        }
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.loginSsoCompleted()
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
