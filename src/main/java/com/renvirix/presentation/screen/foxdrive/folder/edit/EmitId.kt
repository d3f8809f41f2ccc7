/*
 * Emits the given id once into a LiveData builder scope, unchanged.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<String>.emitId(id: String) {
    emit(id)
}
