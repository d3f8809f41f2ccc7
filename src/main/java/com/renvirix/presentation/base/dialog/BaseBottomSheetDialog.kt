/*
 * Inflates the layout in onCreateView, binds ButterKnife in onViewCreated once the view exists,
 * and unbinds in onDestroyView. Subclasses can use bound views and @OnClick methods only between
 * those two calls.
 */
package com.renvirix.presentation.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that inflates getLayoutId and binds its ButterKnife views and clicks.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    private var unbinder: Unbinder? = null

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }
}
