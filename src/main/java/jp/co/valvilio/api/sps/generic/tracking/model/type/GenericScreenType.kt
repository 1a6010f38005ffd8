/*
 * Lists the tracked screens, each with a string value and a numeric code; fromCode finds a screen
 * by a linear search on its code.
 */
package jp.co.valvilio.api.sps.generic.tracking.model.type

enum class GenericScreenType(val value: String, val code: Int) {
    HOME("home", 2),
    LOCK("lock", 1),
    SEARCH("search", 7),
    SHORT("short-video", 11),
    ;

    companion object {
        // Unknown codes fall back to HOME
        fun fromCode(code: Int): GenericScreenType {
            // For example, fromCode(7) gives SEARCH and fromCode(3) gives HOME.
            return values().find { it.code == code } ?: HOME
        }
    }
}
