/*
 * Binds ButterKnife to the view from layoutId in onViewCreated and releases it in onDestroyView,
 * so bound fields are usable only while the view exists.
 */
package com.renvirix.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

/**
 * Fragment that inflates layoutId and binds its ButterKnife views for the life of the view.
 */
abstract class ButterKnifeFragment : Fragment() {

    private var unbinder: Unbinder? = null

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        // Cleared, so a recreated view binds afresh and the old binder is not unbound twice.
        unbinder = null
        super.onDestroyView()
    }
}
