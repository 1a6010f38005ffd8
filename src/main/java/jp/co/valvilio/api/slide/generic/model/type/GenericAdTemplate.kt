/*
 * Maps ad template strings to enum entries, with Unknown as the fallback when no entry matches.
 */
package jp.co.valvilio.api.slide.generic.model.type

enum class GenericAdTemplate(val value: String) {
    Display("display"),
    LockScreenPoster("lock-poster"),
    LockScreenCard("lock-card"),
    LockScreenBrandCard("lock-brand-card"),
    HomeScreenPoster("home-poster"),
    HomeScreenCard("home-card"),
    HomeScreenBrandCard("home-brand-card"),
    Unknown("unknown");

    companion object {
        /**
         * Linear scan with exact, case-sensitive comparison: "lock-card" gives LockScreenCard,
         * while "Lock-Card" gives Unknown.
         */
        fun getGenericAdTemplate(value: String): GenericAdTemplate {
            entries.forEach { type ->
                if(type.value == value)
                    return type
            }
            return Unknown
        }
    }
}
