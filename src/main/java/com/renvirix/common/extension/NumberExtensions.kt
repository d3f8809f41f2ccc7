package com.renvirix.common.extension

private const val BYTES_IN_GIGABYTE = 1024.0 * 1024.0 * 1024.0

/**
 * Reads the number as bytes.
 */
fun Double.toGigabytes(): Double = this / BYTES_IN_GIGABYTE
