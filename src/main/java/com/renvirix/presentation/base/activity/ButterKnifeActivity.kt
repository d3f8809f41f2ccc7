package com.renvirix.presentation.base.activity

import android.os.Bundle

import butterknife.ButterKnife
import butterknife.Unbinder

/**
 * Activity that sets the layout of getLayoutId and binds its ButterKnife views and clicks.
 */
abstract class ButterKnifeActivity : LocalizationActivity() {

    private var unbinder: Unbinder? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        unbinder = ButterKnife.bind(this)
    }

    override fun onDestroy() {
        unbinder?.unbind()
        super.onDestroy()
    }
}
