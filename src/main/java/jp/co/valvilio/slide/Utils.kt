package jp.co.valvilio.slide

import android.net.Uri

/**
 * Helpers for SlideApp's Adjust deferred deep link.
 */
object Utils {
    /**
     * The deep link as DeeplinkRepository stores it: a missing or blank link becomes Uri.EMPTY
     * (which the repository treats as "nothing saved"), otherwise the link without surrounding
     * whitespace.
     */
    @JvmStatic
    fun cleanDeepLink(deeplink: Uri?): Uri {
        val text = deeplink?.toString()?.trim().orEmpty()
        return if (text.isEmpty()) Uri.EMPTY else Uri.parse(text)
    }
}
