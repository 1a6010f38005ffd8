/*
 * Cuts keys over 40 characters to their first 40, so a 45-character key loses 5; shorter keys
 * return unchanged.
 */
package jp.co.valvilio.slide.common.type

class FirebaseTrackingSlideUtils {
    companion object {
        private const val MAX_TRACKABLE_KEY_LENGTH = 40

        @JvmStatic
        fun trimKeyLongerThan40Chars(key: String): String {
            return if (key.length > MAX_TRACKABLE_KEY_LENGTH) {
                key.substring(0, MAX_TRACKABLE_KEY_LENGTH)
            } else {
                key
            }
        }
    }
}
