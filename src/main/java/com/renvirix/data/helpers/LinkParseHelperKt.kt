/*
 * Map keys shared with LinkParseHelper; KEY_PARENT is also the segment it searches for.
 */
@file:JvmName("LinkParseHelperKt")

package com.renvirix.data.helpers

internal const val KEY_PARENT = "parent"
internal const val KEY_CLASS = "class"
internal const val KEY_MESSAGE = "messages"
