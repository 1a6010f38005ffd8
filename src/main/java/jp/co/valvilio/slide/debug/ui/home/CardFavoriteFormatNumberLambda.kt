package jp.co.valvilio.slide.debug.ui.home

import java.text.NumberFormat

/**
 * Lambda for formatting number on Favorite Card.
 * Uses NumberFormat to format the input number according to locale.
 */
object CardFavoriteFormatNumberLambda : (Number?) -> String {
    override fun invoke(number: Number?): String {
        // Null gives "0". Otherwise the default locale's grouping applies, e.g. 1234567 gives
        // "1,234,567" in English.
        return number?.let {
            NumberFormat.getNumberInstance().format(it)
        } ?: "0"
    }
}
