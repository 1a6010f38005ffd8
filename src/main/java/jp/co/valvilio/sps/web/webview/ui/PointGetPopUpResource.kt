/*
 * Chooses the eight-frame icon set and the layout for the point get pop-up from the theme. Icon
 * lists are built on first request and reused afterwards.
 */
package jp.co.valvilio.sps.web.webview.ui

import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.common.ThemeType

/**
 * Icon resources and layout template resource for the point get pop-up.
 */
object PointGetPopUpResource {

    /**
     * Matching on ordinal ties the choice to the declaration order of ThemeType, so adding or
     * moving constants at or before index 4 changes which icons a theme gets. Any other ordinal
     * falls back to the panda set.
     */
    @JvmStatic
    fun getIconsForTheme(themeType: ThemeType): List<Int> {
        // Theme ordinals 3 and 4 select the eagle and vissel icon sets
        return when (themeType.ordinal) {
            3 -> eagleIcon
            4 -> visselIcon
            else -> pandaIconDefault
        }
    }

    @Suppress("PrivatePropertyName")
    private val eagleIcon: List<Int> by lazy {
        listOf(
            R.drawable.eagle_1_480px,
            R.drawable.eagle_2_480px,
            R.drawable.eagle_3_480px,
            R.drawable.eagle_4_480px,
            R.drawable.eagle_5_480px,
            R.drawable.eagle_6_480px,
            R.drawable.eagle_7_480px,
            R.drawable.eagle_8_480px
        )
    }

    @Suppress("PrivatePropertyName")
    private val pandaIconDefault: List<Int> by lazy {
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

    @Suppress("PrivatePropertyName")
    private val visselIcon: List<Int> by lazy {
        listOf(
            R.drawable.vissel_1_480px,
            R.drawable.vissel_2_480px,
            R.drawable.vissel_3_480px,
            R.drawable.vissel_4_480px,
            R.drawable.vissel_5_480px,
            R.drawable.vissel_6_480px,
            R.drawable.vissel_7_480px,
            R.drawable.vissel_8_480px
        )
    }

    @JvmStatic
    fun getLayoutTemplate(): Int {
        return R.layout.panda2_toast
    }
}
