package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of a payment's details: its pupils with their payment state, which can be changed,
 * and the payment closed or reopened. Its screen (PaymentDetailsFragment) is not written yet, so
 * it holds only the use cases that work goes through.
 */
class MessagePaymentDetailsViewModel(
    private val getMessageRelatedPupilsUseCase: GetMessageRelatedPupilsUseCase,
    private val changePaymentStatusUseCase: ChangePaymentStatusUseCase,
    private val closeOrReopenPaymentUseCase: CloseOrReopenPaymentUseCase
) : BaseViewModel()
