package com.renvirix.presentation.model.messages

/**
 * The kinds of plan units a school uses up; value is the unitType of its FeaturesUnits rows.
 */
enum class FeatureUnitsType(val value: String) {
    SMS("Sms"),
    VIDEO_CALL("VideoCall")
}
