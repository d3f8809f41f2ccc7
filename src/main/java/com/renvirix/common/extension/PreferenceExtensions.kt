/*
 * Reads typed values from SharedPreferences, choosing the getter from the runtime type of the
 * default value, either once or as a Flow that emits again on change. The flow reads and sends the
 * current value first. It then registers a change listener that re-reads the same key on each
 * matching change, and removes that listener when the collector closes. Types other than String,
 * Int, Long, Boolean, Float or Set throw IllegalArgumentException.
 */
package com.renvirix.common.extension

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * The emitted type follows default: observeKey("count", 0) picks getInt and yields Flow<Int>; the
 * preference work runs on dispatcher through flowOn, which is Dispatchers.Default unless one is
 * passed.
 */
inline fun <reified T : Any> SharedPreferences.observeKey(
    key: String,
    default: T,
    dispatcher: CoroutineContext = Dispatchers.Default
): Flow<T> = channelFlow {
    val preferences = this@observeKey
    @Suppress("UNCHECKED_CAST")
    val value: T = when (default) {
        is String -> preferences.getString(key, default)
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Boolean -> preferences.getBoolean(key, default)
        is Float -> preferences.getFloat(key, default)
        is Set<*> -> preferences.getStringSet(key, default as Set<String>)
        is MutableSet<*> -> preferences.getStringSet(key, default as MutableSet<String>)
        else -> throw IllegalArgumentException(
            "generic type not handle ${T::class.java.name}"
        )
    } as T
    // Sends the stored value before any listener exists, so a collector starts with the current
    // state rather than waiting for the first change.
    offer(value)
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
        if (key == k) {
            @Suppress("UNCHECKED_CAST")
            val valueListener: T = when (default) {
                is String -> preferences.getString(key, default)
                is Int -> preferences.getInt(key, default)
                is Long -> preferences.getLong(key, default)
                is Boolean -> preferences.getBoolean(key, default)
                is Float -> preferences.getFloat(key, default)
                is Set<*> -> preferences.getStringSet(key, default as Set<String>)
                is MutableSet<*> -> preferences.getStringSet(key, default as MutableSet<String>)
                else -> throw IllegalArgumentException(
                    "generic type not handle ${T::class.java.name}"
                )
            } as T
            offer(valueListener!!)
        }
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Suspends until the collector cancels or the channel closes, then unregisters so the listener
    // does not stay attached after the flow ends.
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}.flowOn(dispatcher)

/**
 * Uses the same type dispatch as observeKey but makes a single read with no listener;
 * getItem("flag", false) returns getBoolean's result as a Boolean.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> SharedPreferences.getItem(key: String, default: T) = when (default) {
    is String -> getString(key, default)
    is Int -> getInt(key, default)
    is Long -> getLong(key, default)
    is Boolean -> getBoolean(key, default)
    is Float -> getFloat(key, default)
    is Set<*> -> getStringSet(key, default as Set<String>)
    is MutableSet<*> -> getStringSet(key, default as MutableSet<String>)
    else -> throw IllegalArgumentException(
        "generic type not handle ${T::class.java.name}"
    )
} as T
