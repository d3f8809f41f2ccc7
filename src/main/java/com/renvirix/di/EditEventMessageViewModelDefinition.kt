/*
 * Builds EditEventMessageViewModel from three positional parameters and eight dependencies
 * resolved from the container.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import org.koin.core.definition.Definition

val EditEventMessageViewModelDefinition: Definition<EditEventMessageViewModel> = {
    val messageId: String = it.component1()
    val triggerFromMessage: Boolean = it.component2()
    val source: String = it.component3()
    EditEventMessageViewModel(
        messageId,
        triggerFromMessage,
        source,
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
