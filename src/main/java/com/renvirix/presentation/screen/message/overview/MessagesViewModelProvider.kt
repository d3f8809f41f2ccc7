/*
 * Works as a function object that resolves MessagesViewModel through Koin for the given owner,
 * passing its optional qualifier and parameter definition along.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessagesViewModelProvider(private val owner: ViewModelStoreOwner,
                                private val qualifier: Qualifier?,
                                private val function: ParametersDefinition?
) : () -> MessagesViewModel {
    /**
     * Nothing is cached here, so every call delegates to Koin again.
     */
    override fun invoke(): MessagesViewModel {
        return owner.getViewModel(qualifier, MessagesViewModel::class, function)
    }
}
