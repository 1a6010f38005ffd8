package jp.co.valvilio.api.slide.generic.model.type

/**
 * Screen types
 * @param value screen name
 * @param code screen code
 */
enum class GenericScreenType(val value: String, val code: Int) {
    HOME("home", 2),
    LOCK("lock", 1);

    companion object {
        /**
         * Unmatched codes, such as 0 or 3, fall back to HOME instead of failing.
         */
        fun fromCode(code: Int): GenericScreenType {
            entries.forEach { type ->
                if (type.code == code) {
                    return type
                }
            }
            return HOME
        }
    }
}
