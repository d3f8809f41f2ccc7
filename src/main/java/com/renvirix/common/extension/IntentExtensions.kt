package com.renvirix.common.extension

import android.content.Intent
import android.os.Parcelable

/**
 * An enum that is Parcelable is Serializable too, so a plain putExtra call cannot choose; this
 * one stores it as a Parcelable, to be read with getParcelableExtra.
 */
fun Intent.putParcelableExtra(name: String, value: Parcelable?): Intent = putExtra(name, value)
