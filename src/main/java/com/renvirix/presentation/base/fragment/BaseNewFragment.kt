/*
 * Ties ButterKnife and the view model to the view's life: it binds in onViewCreated, observes the
 * common actions on viewLifecycleOwner, then runs init, and unbinds in onDestroyView.
 */
package com.renvirix.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * Fragment that inflates getLayoutId, binds its ButterKnife views, observes the view model's common
 * actions and then runs init.
 */
abstract class BaseNewFragment<VM : BaseViewModel> : Fragment() {

    private var unbinder: Unbinder? = null

    abstract val viewModel: VM

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first, so the observers and init can use the bound views.
        unbinder = ButterKnife.bind(this, view)
        observeBaseActions(viewModel)
        init()
    }

    open fun init() {}

    override fun onDestroyView() {
        unbinder?.unbind()
        // Cleared, so a later view of the same fragment starts with a new binder.
        unbinder = null
        super.onDestroyView()
    }
}
