/*
 * Localization-aware base activity that gives subclasses a tracking client injected lazily through
 * Koin.
 */
package com.renvirix.presentation.base.activity

import com.renvirix.tracking.TrackingClient

import org.koin.android.ext.android.inject

abstract class LocalizationActivity : com.akexorcist.localizationactivity.ui.LocalizationActivity {

    protected val trackingClient: TrackingClient by inject()

    constructor() : super()

    constructor(layoutRes: Int) : super(layoutRes)
}
