package com.renvirix.common.extension

import androidx.core.text.HtmlCompat
import java.net.URLConnection
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * The setup block runs on the formatter before parsing, for example to set a time zone or
 * leniency; parse throws ParseException when the text does not fit pattern.
 */
fun String.toDate(pattern: String, setup: SimpleDateFormat.() -> Unit = {}): Date {
    return SimpleDateFormat(pattern, Locale.getDefault()).run {
        setup()
        parse(this@toDate)
    }
}

fun String.fromDDMMYYYYwithSlashes(setup: SimpleDateFormat.() -> Unit = {}): Date {
    return toDate(pattern = "dd/MM/yyyy", setup = setup)
}

/**
 * Drops the last dot and everything after it, so "1.2.3" becomes "1.2"; a string with no dot comes
 * back unchanged.
 */
fun String.toVersionName(): String {
    val end = this.substringBeforeLast(".")
    return end
}

fun String?.fixEncode(): String {
    // Newlines are turned into <br/> first, because HTML parsing would otherwise collapse them
    // into spaces.
    return if (this == null) "" else HtmlCompat.fromHtml(this.replace("\n", "<br/>", true), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}

fun String.toDoubleFix(): Double {
    return if (isEmpty()) {
        0.0
    } else {
        // "1.234,5" becomes "1234.5" and parses to 1234.5; text that is not numeric throws
        // NumberFormatException.
        this.replaceCommaByDot().toDouble()
    }
}

fun String?.toDoubleFormatString(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        val value = replaceCommaByDot()
        // DecimalFormat() uses the default locale's symbols and grouping, so in an English locale
        // "1234,5" formats as "1,234.50", and replaceDotByComma then gives "1.234,50".
        val formatter = DecimalFormat()
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
        val result = formatter.format(value.toDouble())
        result.replaceDotByComma()
    }
}

// Turns all separators into dots, then makes only the last one a comma.
fun String?.replaceDotByComma(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        // For "1,234.5" this gives "1.234.5", and the last dot, at index 5, then becomes a comma,
        // giving "1.234,5".
        val str = this.replace(",", ".")
        val lastIndex = str.indexOfLast {
            it == '.'
        }
        if (lastIndex == -1)
            str
        else
            str.replaceRange(lastIndex, (lastIndex + 1), ",").toString()
    }
}

// Treats the last separator as the decimal point and drops all other separators.
fun String?.replaceCommaByDot(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        // For "1.234,5" this gives "1,234,5". The last comma becomes a dot ("1,234.5"), and the
        // remaining commas are removed, giving "1234.5".
        val str = this.replace(".", ",")
        val lastIndex = str.indexOfLast {
            it == ','
        }
        if (lastIndex == -1)
            str
        else
            str.replaceRange(lastIndex, (lastIndex + 1), ".").toString().replace(",", "")
    }
}

fun String?.toUiFormat(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        val value = this.replaceCommaByDot()
        // "12,00" becomes "12.00" and is shown as "12", while "12,50" is shown as "12,50". Only .0
        // and .00 endings are trimmed, so "12,000" keeps its digits.
        if (value.endsWith(".0") || value.endsWith(".00"))
            value.replaceAfterLast('.', "").replace(".", "")
        else
            value.replace(".", ",")
    }
}

@Suppress("BlockingMethodInNonBlockingContext")
fun String.getMimeType(): String {
    return try {
        // '#' characters are removed before the name is matched against known file extensions.
        URLConnection.guessContentTypeFromName(this.replace("#", ""))
    } catch (exp: Exception) {
        ""
    }
}

fun String.isValidPhoneNumber(): Boolean {
    // The pattern allows only digits and '+' in any order and count, and matches() needs the whole
    // string to fit, so "+4915" passes, "12 34" fails and an empty string passes.
    val pattern: Pattern? = Pattern.compile("([0-9+])*", 0)
    return pattern!!.matcher(this).matches()
}
