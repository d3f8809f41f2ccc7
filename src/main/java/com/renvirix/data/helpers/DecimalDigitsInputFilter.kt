package com.renvirix.data.helpers

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Accepts either '.' or ',' as the separator. A separator typed into an empty field becomes "0,".
 */
class DecimalDigitsInputFilter(
    private val digitsBeforeZero: Int,
    private val digitsAfterZero: Int) : InputFilter {

    /**
     * Counts are one less than the constructor values, e.g. digitsBeforeZero = 5 and
     * digitsAfterZero = 3 give {0,4} and {0,2}.
     */
    private val pattern: Pattern = Pattern.compile(
        "[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.||\\,[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)||(\\,)?"
    )

    /**
     * Returning "" rejects the typed text and returning source keeps it. The pattern is checked
     * against dest, which is the text before this edit.
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        //Проверка: является ли разделителем запятая или точка
        val delimiter: String = if(dest.toString().contains(".")) "." else ","

        //Длина введенных чисел до разделителя
        val maxLengthBeforeDelimiter = dest.toString().substringBefore(delimiter).length
        //Длина введенных чисел после разделителя
        val maxLengthAfterDelimiter = dest.toString().substringAfter(delimiter).length

        //Если разделитель уже есть, второй не вводим
        if ((dest != null) && (dest.toString().contains(".") || dest.toString().contains(","))) {
            if (source == "." || source == ",") return ""
            //Проверяем, чтоб при позиции курсора от 0 до дробной части числа и длина числа до разделителя не была максимальной,
            //то можем вводить сколько угодно чисел, до момента появления разделителя
            else if (dstart <= maxLengthBeforeDelimiter && digitsBeforeZero > maxLengthBeforeDelimiter) return source ?: ""
            //Проверяем позицию курсора в дробной части числа и длину дробной части
            else if ((dstart == digitsBeforeZero + 1 || dstart == digitsBeforeZero + 2) && maxLengthAfterDelimiter < digitsAfterZero) return source ?: ""
        }
        //При фокусе на поле или если нет разделителей, добавляем разделитель
        else if (source == "." || source == ",") return if(dest == null || dest.isEmpty()) "0," else ","

        //Подбираем паттерн, согласно введенным числам
        val matcher: Matcher = pattern.matcher(dest?.toString() ?: "")

        //Если патерн не подходит, тогда зануляем вводимые числа
        return if(!matcher.matches()) "" else source ?: ""
    }
}
