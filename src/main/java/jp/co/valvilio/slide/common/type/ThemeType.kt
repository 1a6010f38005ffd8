/*
 * Pairs each app theme with a numeric value and a theme name; the companion gives a fixed default
 * list and a lookup from number to theme.
 */
package jp.co.valvilio.slide.common.type

enum class ThemeType(
    val value: Int,
    val themeName: String,
) {
    NONE(-1, "none"),
    SIMPLE(0, "simple"),
    PANDA(1, "panda"),
    EAGLE(2, "eagles"),
    VISSEL(3, "vissel"),
    EAGLE_TEAM(4, "eagles-team"),
    VISSEL_TEAM(5, "vissel-team"),
    DARK(6, "dark"),
    VAMPIRE(89, "vampire"),
    TITAN(88, "titan"),
    JUJUTSU(87, "jujutsu"),
    ;

    companion object {
        /**
         * The default list holds five themes in this order, with SIMPLE last.
         */
        private val defaultThemes =
            listOf(
                PANDA,
                EAGLE,
                VISSEL,
                DARK,
                SIMPLE,
            )

        fun getDefaultThemeList(): List<ThemeType> = defaultThemes

        /**
         * An unmatched number gives SIMPLE, not NONE: fromValue(7) gives SIMPLE, while
         * fromValue(-1) gives NONE.
         */
        @JvmStatic
        fun fromValue(value: Int): ThemeType = entries.firstOrNull { it.value == value } ?: SIMPLE
    }
}
