package com.renvirix.domain.model

/**
 * One answer option of a survey as sent to the backend (RemoteFacade.sendSurveyOptions), in the
 * order given by optionOrder.
 */
data class SurveyOptions(
    val optionText: String,
    val optionOrder: Int
)
