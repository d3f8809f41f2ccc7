/*
 * Base for message-creation screens: it binds the shared layout and swaps step fragments into its
 * fl_container. Subclasses must supply their own back handling.
 */
package com.renvirix.presentation.screen.message.creation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentBaseCreateMessageBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment

abstract class BaseCreateMessageFragment :
    BaseViewBindingFragment<CreateEditMessageViewModel, FragmentBaseCreateMessageBinding>(R.layout.fragment_base_create_message) {

    override val viewBinding: FragmentBaseCreateMessageBinding by viewBinding(CreateMethod.BIND)

    /**
     * replace removes whatever child sits in the container, so only one step is shown at a time,
     * and the tag lets the fragment be found again. commit runs asynchronously.
     */
    protected fun loadFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            replace(R.id.fl_container, fragment, tag)
            commit()
        }
    }

    abstract fun onBackPressed()
}
