package com.renvirix.common.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun Date.format(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * For example, 3 February 2021 gives "03.02.2021".
 */
fun Date.toDDMMYYYY(): String = format("dd.MM.yyyy")

fun Date.toDDMMYYYY_COMMA_HHMM(): String = format("dd.MM.yyyy, HH:mm")

fun Date.toDDMMYY_COMMA_HHMM(): String = format("dd.MM.yy, HH:mm")

fun Date.toDDMMYYYY_SPACE_HHMM(): String = format("dd.MM.yyyy HH:mm")

/**
 * Used in file names, so it holds no dots, colons or spaces.
 */
fun Date.toDDMMYYYY_HHMMSSZ(): String = format("ddMMyyyy_HHmmssZ")
