/*
 * Supplies the layout, icon list and accent color for the popup shown when points are obtained,
 * chosen by ThemeType. getIconsForTheme returns a fixed three-icon list for EAGLE and VISSEL and
 * sends every other theme to pandaIcons, which is recomputed from the device calendar on each
 * read. The icon lists are lazy properties built once; a seasonal result is either one of them or
 * a new list joined from several. The colors from getThemeColor match the popupTextBackground of
 * each ThemeCardData preset.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import java.util.Calendar

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

object PointGetPopUpResource {
    @get:LayoutRes
    @JvmStatic
    val layoutTemplate: Int
        get() = R.layout.panda2_toast

    @DrawableRes
    @JvmStatic
    fun getIconsForTheme(currentTheme: ThemeType): List<Int> {
        // SIMPLE, DARK and PANDA all get the panda icons here, even though getThemeColor gives
        // SIMPLE and DARK their own colors.
        return when (currentTheme) {
            ThemeType.EAGLE -> eagleIcon
            ThemeType.VISSEL -> visselIcon
            else -> pandaIcons
        }
    }

    @ColorRes
    @JvmStatic
    fun getThemeColor(currentTheme: ThemeType): Int {
        // Any theme not listed, PANDA included, falls back to panda_blue.
        return when (currentTheme) {
            ThemeType.EAGLE -> R.color.eagle_red
            ThemeType.VISSEL -> R.color.vissel_white
            ThemeType.DARK -> R.color.dark_theme_pink
            ThemeType.SIMPLE -> R.color.rakuten_red
            else -> R.color.panda_blue
        }
    }

    // Panda icons vary with the current month, day and, for limited sets, year
    private val pandaIcons: List<Int>
        get() {
            // Calendar.getInstance uses the default time zone, so the icon set changes at local
            // midnight; Calendar.MONTH is zero-based, which is why the branches compare with the
            // Calendar month constants rather than 1 to 12.
            val currentDate = Calendar.getInstance()
            val currentYear = currentDate.get(Calendar.YEAR)
            val currentMonth = currentDate.get(Calendar.MONTH)
            val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)

            // Event days replace the defaults entirely with an event-only list, while some months
            // append a month icon to the three defaults; for example, April 10 yields panda_pt_1,
            // panda_pt_2, panda_pt_3, panda_pt_apr.
            return when (currentMonth) {
                Calendar.JANUARY -> {
                    when (currentDay) {
                        in 1..3 -> {
                            pandaIconJanEvent
                        }
                        else -> {
                            // plus returns a new four-element list on each call; the cached
                            // pandaIconDefault list itself is never changed.
                            pandaIconDefault.plus(pandaIconJan)
                        }
                    }
                }
                Calendar.FEBRUARY -> {
                    // A single-value range such as 3..3 matches only that day, and 12..14 is
                    // inclusive, so days 12, 13 and 14 all get the second event list.
                    when (currentDay) {
                        in 3..3 -> {
                            pandaIconFebEvent1
                        }
                        in 12..14 -> {
                            pandaIconFebEvent2
                        }
                        else -> if (currentYear == 2022) {
                            // Outside the event days, the extra icon is appended only when the
                            // year equals the hard-coded value; in any other year February shows
                            // just the defaults.
                            pandaIconDefault.plus(pandaIconFebLimited2022)
                        } else {
                            pandaIconDefault
                        }
                    }
                }
                Calendar.MARCH -> {
                    when (currentDay) {
                        in 3..3 -> {
                            pandaIconMarEvent
                        }
                        else -> {
                            pandaIconDefault
                        }
                    }
                }
                Calendar.APRIL -> {
                    pandaIconDefault.plus(pandaIconApr)
                }

                Calendar.MAY -> {
                    when (currentDay) {
                        in 5..5 -> {
                            pandaIconMayEvent
                        }
                        else -> {
                            pandaIconDefault
                        }
                    }
                }
                Calendar.JUNE -> {
                    pandaIconDefault.plus(pandaIconJun)
                }
                Calendar.JULY -> {
                    when (currentDay) {
                        in 7..7 -> {
                            pandaIconJulEvent
                        }
                        else -> {
                            pandaIconDefault.plus(pandaIconJul)
                        }
                    }
                }
                Calendar.AUGUST -> {
                    pandaIconDefault.plus(pandaIconAug)
                }
                Calendar.SEPTEMBER -> {
                    pandaIconDefault.plus(pandaIconSep)
                }
                Calendar.OCTOBER -> {
                    when (currentDay) {
                        in 30..31 -> {
                            pandaIconOctEvent
                        }
                        else -> {
                            pandaIconDefault
                        }
                    }
                }
                Calendar.NOVEMBER -> {
                    pandaIconDefault.plus(pandaIconNov)
                }
                Calendar.DECEMBER -> {
                    // December 24 and 25 show only the event list; other days append the month
                    // icon, plus one more icon in a single hard-coded year, giving five entries
                    // then.
                    when (currentDay) {
                        in 24..25 -> {
                            pandaIconDecEvent
                        }
                        else -> if (currentYear == 2021) {
                            pandaIconDefault.plus(pandaIconDec).plus(pandaIconDecLimited2021)
                        } else {
                            pandaIconDefault.plus(pandaIconDec)
                        }
                    }
                }
                else -> {
                    // Any month value not matched above returns the three default icons.
                    pandaIconDefault
                }
            }
        }

    private val pandaIconDefault by lazy {
        listOf(
            R.drawable.panda_pt_1,
            R.drawable.panda_pt_2,
            R.drawable.panda_pt_3)
    }
    private val pandaIconJan by lazy { listOf(R.drawable.panda_pt_jan) }
    private val pandaIconApr by lazy { listOf(R.drawable.panda_pt_apr) }
    private val pandaIconJun by lazy { listOf(R.drawable.panda_pt_jun) }
    private val pandaIconJul by lazy { listOf(R.drawable.panda_pt_jul) }
    private val pandaIconAug by lazy { listOf(R.drawable.panda_pt_aug) }
    private val pandaIconSep by lazy { listOf(R.drawable.panda_pt_sep) }
    private val pandaIconNov by lazy { listOf(R.drawable.panda_pt_nov) }
    private val pandaIconDec by lazy { listOf(R.drawable.panda_pt_dec) }

    private val pandaIconJanEvent by lazy {
        listOf(
            R.drawable.panda_pt_jan_event_element1,
            R.drawable.panda_pt_jan_event_element2
        )
    }

    private val pandaIconFebEvent1 by lazy {
        listOf(
            R.drawable.panda_pt_feb_st_event_element1,
            R.drawable.panda_pt_feb_st_event_element2
        )
    }
    /**
     * The same two drawables as pandaIconFebEvent1, in reverse order.
     */
    private val pandaIconFebEvent2 by lazy {
        listOf(
            R.drawable.panda_pt_feb_st_event_element2,
            R.drawable.panda_pt_feb_st_event_element1,

        )
    }

    private val pandaIconFebLimited2022 by lazy {
        listOf(
            R.drawable.panda_pt_yotei,
        )
    }

    private val pandaIconMarEvent by lazy { listOf(
        R.drawable.panda_pt_mar_event_element1,
        R.drawable.panda_pt_mar_event_element2) }

    private val pandaIconMayEvent by lazy { listOf(
        R.drawable.panda_pt_may_event_element1,
        R.drawable.panda_pt_may_event_element2) }

    private val pandaIconJulEvent by lazy { listOf(R.drawable.panda_pt_jul_event) }
    private val pandaIconOctEvent by lazy {
        listOf(
            R.drawable.panda_pt_oct_event_element1,
            R.drawable.panda_pt_oct_event_element2
        )
    }

    /**
     * Holds the same single drawable as pandaIconFebLimited2022, but as a separate lazy list.
     */
    private val pandaIconDecLimited2021 by lazy { listOf(R.drawable.panda_pt_yotei) }

    private val pandaIconDecEvent by lazy {
        listOf(
            R.drawable.panda_pt_dec_event_element1,
            R.drawable.panda_pt_dec_event_element2
        )
    }

    /**
     * The same three drawables are used as the eagle icons in ThemeIcons.
     */
    private val eagleIcon by lazy {
        listOf(
            R.drawable.eagles_1,
            R.drawable.eagles_2,
            R.drawable.eagles_3
        )
    }

    private val visselIcon by lazy {
        listOf(
            R.drawable.vissel_1,
            R.drawable.vissel_2,
            R.drawable.vissel_3
        )
    }
}
