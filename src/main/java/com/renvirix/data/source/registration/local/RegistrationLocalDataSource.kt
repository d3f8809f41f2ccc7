package com.renvirix.data.source.registration.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.registration.RegistrationDataSource

/**
 * Nothing of registration is stored locally yet, so every call keeps the throwing default.
 */
class RegistrationLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : RegistrationDataSource
