/*
 * Wraps MutableLiveData so each set value is delivered at most once: setValue raises a pending
 * flag, and the first wrapped observer to run clears it and forwards the value.
 */
package com.renvirix.presentation.base.viewmodel

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each set value only once; with several observers only one is notified.
@MainThread
class ActionLiveData<T> : MutableLiveData<T>() {

    /**
     * Stays true from setValue until one wrapper consumes it, so an observer attaching later
     * receives nothing.
     */
    private val mPending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Only logs; the observer is still registered, and whichever wrapper runs first takes the
        // value.
        if (hasActiveObservers()) {
            Log.d(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super.setValue, which dispatches to active observers at once; raised
        // afterwards, they would all find it false.
        mPending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Emits null as a signal with no payload.
        value = null
    }

    companion object {
        private const val TAG = "ActionLiveData"
    }
}
