package com.renvirix.presentation.model.foxdrive

/**
 * FoxDrive features offered only on the web; value is the feature extra of
 * FeatureOnlyForWebActivity (EDIT_FOLDER = 5).
 */
enum class WebFeature(val value: Int) {
    EDIT_FOLDER(5)
}
