/*
 * Formats a number for the default locale, or gives the fallback string when the number is null.
 */
package jp.co.valvilio.slide.debug.ui.home

import java.text.NumberFormat

private class FormatNumberFallback(private val fallback: String) : Function1<Number?, String>{
    override fun invoke(number: Number?): String {
        return number?.let { NumberFormat.getNumberInstance().format(it) }?: fallback
    }
}
