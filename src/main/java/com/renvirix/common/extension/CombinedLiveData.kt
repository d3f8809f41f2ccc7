/*
 * Merges several LiveData sources into one value: each source's latest value is kept in the slot
 * at its position in the list, and combine runs on the whole list once no slot holds null.
 */
package com.renvirix.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombinedLiveData<R>(vararg liveDatas: LiveData<*>,
                          private val combine: (data: List<Any?>) -> R) : MediatorLiveData<R>() {

    private val data: MutableList<Any?> = MutableList(liveDatas.size) { null }

    init {
        liveDatas.forEachIndexed { index, liveData ->

            super.addSource(liveData) {
                // If a source emits null, its slot is cleared, and nothing is published again
                // until that source sends a non-null value.
                data[index] = it

                // Emit only once every source has delivered a value
                if (!data.contains(null))
                    value = combine(data)
            }

        }
    }
}
