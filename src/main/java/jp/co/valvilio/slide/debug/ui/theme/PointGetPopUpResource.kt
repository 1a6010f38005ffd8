/*
 * Supplies the drawable, color and layout resource IDs for the point get pop-up, chosen by theme
 * and, for the panda theme, by the current date. The icon lists are built lazily on first use and
 * then kept in the object. getIconsByTheme returns the fixed eagle or vissel list, or calls
 * getPandaIcons, which reads the device calendar on each call. In most months the panda icons are
 * the defaults plus that month's extras, joined into a new list, but on set event days a short
 * event list replaces the whole set. No call order is needed.
 */
package jp.co.valvilio.slide.debug.ui.theme

import java.util.Calendar
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

/**
 * Provides the icon, color and layout resources of the point get pop-up.
 */
object PointGetPopUpResource {
    /**
     * Base set of eight icons. It is part of every panda result except on event days, when an
     * event list is returned alone in its place.
     */
    private val pandaIconDefault by lazy {
        listOf(
                R.drawable.panda_1_4x2,
                R.drawable.panda_2_4x,
                R.drawable.panda_3_4x,
                R.drawable.panda_4_4x2,
                R.drawable.panda_5_4x,
                R.drawable.panda_6_4x,
                R.drawable.panda_7_4x,
                R.drawable.panda_8_4x
        )
    }

    /**
     * Added after the defaults in January, except on days 1 to 3.
     */
    private val pandaIconJan by lazy {
        listOf(
                R.drawable.panda_423,
                R.drawable.panda_442,
                R.drawable.panda_805
        )
    }

    /**
     * Returned alone on January 1 to 3.
     */
    private val pandaIconJanEvent by lazy {
        listOf(
                R.drawable.panda_427,
                R.drawable.panda_604,
                R.drawable.panda_789
        )
    }

    /**
     * Added to the defaults only in February 2022, and only if no February event day matched
     * first.
     */
    private val pandaIconFebLimited2022 by lazy {
        listOf(
                R.drawable.panda_limited
        )
    }

    /**
     * Returned alone on February 3.
     */
    private val pandaIconFebEvent1 by lazy {
        listOf(
                R.drawable.panda_551
        )
    }

    private val pandaIconFebEvent2 by lazy {
        listOf(
                R.drawable.panda_99,
                R.drawable.panda_343,
                R.drawable.panda_585
        )
    }

    private val pandaIconMarEvent by lazy {
        listOf(
                R.drawable.panda_740,
                R.drawable.panda_809
        )
    }

    private val pandaIconApr by lazy {
        listOf(
                R.drawable.panda_365,
                R.drawable.panda_483,
                R.drawable.panda_792
        )
    }

    private val pandaIconMayEvent by lazy {
        listOf(
                R.drawable.panda_607,
        )
    }

    private val pandaIconJun by lazy {
        listOf(
                R.drawable.panda_624,
                R.drawable.panda_690
        )
    }

    private val pandaIconJul by lazy {
        listOf(
                R.drawable.panda_418,
                R.drawable.panda_592,
                R.drawable.panda_759
        )
    }

    private val pandaIconJulEvent by lazy {
        listOf(
                R.drawable.panda_456
        )
    }

    private val pandaIconAug by lazy {
        listOf(
                R.drawable.panda_412,
                R.drawable.panda_447,
                R.drawable.panda_583
        )
    }

    private val pandaIconSep by lazy {
        listOf(
                R.drawable.panda_617
        )
    }

    private val pandaIconOctEvent by lazy {
        listOf(
                R.drawable.panda_691,
                R.drawable.panda_830
        )
    }

    private val pandaIconNov by lazy {
        listOf(
                R.drawable.panda_705,
                R.drawable.panda_707,
                R.drawable.panda_722
        )
    }

    private val pandaIconDec by lazy {
        listOf(
                R.drawable.panda_692
        )
    }

    /**
     * Holds the same drawable as the February 2022 list. It is added only in December 2021 outside
     * the event days.
     */
    private val pandaIconDecLimited2021 by lazy {
        listOf(
                R.drawable.panda_limited
        )
    }

    /**
     * Returned alone on December 24 and 25, in every year.
     */
    private val pandaIconDecEvent by lazy {
        listOf(
                R.drawable.panda_833,
                R.drawable.panda_834,
        )
    }

    /**
     * The eagle and vissel lists never depend on the date.
     */
    private val eagleIcon by lazy {
        listOf(
                R.drawable.eagle_1_480px,
                R.drawable.eagle_2_480px,
                R.drawable.eagle_3_480px,
                R.drawable.eagle_4_480px,
                R.drawable.eagle_5_480px,
                R.drawable.eagle_6_480px,
                R.drawable.eagle_7_480px,
                R.drawable.eagle_8_480px,
        )
    }

    private val visselIcon by lazy {
        listOf(
                R.drawable.vissel_1_480px,
                R.drawable.vissel_2_480px,
                R.drawable.vissel_3_480px,
                R.drawable.vissel_4_480px,
                R.drawable.vissel_5_480px,
                R.drawable.vissel_6_480px,
                R.drawable.vissel_7_480px,
                R.drawable.vissel_8_480px,
        )
    }

    @JvmStatic
    fun getIconsByTheme(themeType: ThemeType): List<Int> = when (themeType) {
        ThemeType.EAGLE -> eagleIcon
        ThemeType.VISSEL -> visselIcon
        else -> getPandaIcons()
    }

    // Panda icons for the current date: event days replace the set, some months add extra icons.
    private fun getPandaIcons(): List<Int> = with(Calendar.getInstance()) {
        // Calendar.getInstance uses the device's default time zone, so each day starts at local
        // midnight. MONTH counts from zero, which is why it is compared with Calendar constants
        // and not with the numbers 1 to 12.
        val year = get(Calendar.YEAR)
        val month = get(Calendar.MONTH)
        val dayOfMonth = get(Calendar.DAY_OF_MONTH)

        // The when needs its final else because month is an Int. For a Gregorian calendar, all
        // twelve months are matched by name.
        when (month) {
            Calendar.JANUARY -> {
                // Example: January 2 gives the 3 event icons, and January 10 gives 8 + 3 = 11
                // icons.
                if (dayOfMonth in 1..3) pandaIconJanEvent else pandaIconDefault + pandaIconJan
            }
            Calendar.FEBRUARY -> {
                // Branch order decides the result. On February 13, 2022 the event list is
                // returned, and the 2022 limited icon is left out.
                when {
                    dayOfMonth == 3 -> pandaIconFebEvent1
                    dayOfMonth in 12..14 -> pandaIconFebEvent2
                    year == 2022 -> pandaIconDefault + pandaIconFebLimited2022
                    else -> pandaIconDefault
                }
            }
            Calendar.MARCH -> {
                when {
                    // Returned alone on March 3. On every other March day only the defaults are
                    // shown, with no monthly extras.
                    dayOfMonth == 3 -> pandaIconMarEvent
                    else -> pandaIconDefault
                }
            }
            Calendar.APRIL -> pandaIconDefault + pandaIconApr
            Calendar.MAY -> {
                when {
                    dayOfMonth == 5 -> pandaIconMayEvent
                    else -> pandaIconDefault
                }
            }
            Calendar.JUNE -> pandaIconDefault + pandaIconJun
            Calendar.JULY -> {
                when {
                    // Returned alone on July 7. On other July days there are 8 + 3 = 11 icons.
                    dayOfMonth == 7 -> pandaIconJulEvent
                    else -> pandaIconDefault + pandaIconJul
                }
            }
            Calendar.AUGUST -> pandaIconDefault + pandaIconAug
            Calendar.SEPTEMBER -> pandaIconDefault + pandaIconSep
            Calendar.OCTOBER -> {
              when {
                  // Returned alone on October 30 and 31.
                  dayOfMonth in 30..31 -> pandaIconOctEvent
                  else -> pandaIconDefault
              }
            }
            Calendar.NOVEMBER -> pandaIconDefault + pandaIconNov
            Calendar.DECEMBER -> {
                when {
                    dayOfMonth in 24..25 -> pandaIconDecEvent
                    // Example: December 10, 2021 gives 8 + 1 + 1 = 10 icons, while December 24,
                    // 2021 gives only the 2 event icons.
                    year == 2021 -> pandaIconDefault + pandaIconDec + pandaIconDecLimited2021
                    else -> pandaIconDefault + pandaIconDec
                }
            }
            else -> pandaIconDefault
        }
    }

    /**
     * Every theme uses the same layout. Only the icons and the color change by theme.
     */
    @JvmStatic
    fun getLayoutTemplate(): Int = R.layout.panda2_toast

    @JvmStatic
    fun getThemeColor(themeType: ThemeType): Int = when (themeType) {
        ThemeType.EAGLE -> R.color.eagle_red
        ThemeType.VISSEL -> R.color.vissel_white
        else -> R.color.panda_blue
    }
}
