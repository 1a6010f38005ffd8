/*
 * Shows a theme picker screen. On create and on each resume it reapplies the saved theme and
 * rebuilds the list of selectable themes, which is held as Compose state so the screen recomposes
 * when the list changes. Choosing a theme saves it through ThemeSettingsModel, cancels any toast
 * still showing, and shows a custom toast with the theme's popup image and tinted text background.
 */
package jp.co.valvilio.slide.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.settings.ThemeSettingsModel
import jp.co.valvilio.slide.debug.ui.settings.ThemeSettingsScreen

@AndroidEntryPoint
class DesignActivity : Hilt_DesignActivity() {

    /**
     * These five themes are always offered, and they follow any team themes in the list.
     */
    private val defaultThemeList = listOf(
        ThemeType.PANDA,
        ThemeType.EAGLE,
        ThemeType.VISSEL,
        ThemeType.DARK,
        ThemeType.SIMPLE,
    )

    /**
     * Backed by mutableStateOf, so reassigning it in refreshThemeList recomposes
     * ThemeSettingsScreen.
     */
    private var themeList: List<ThemeType> by mutableStateOf(defaultThemeList)
    /**
     * Kept so the previous toast can be cancelled before a new one is shown when selections come
     * quickly.
     */
    private var toast: Toast? = null

    @Inject
    lateinit var themeSettingsModel: ThemeSettingsModel

    companion object {
        /**
         * Applies theme mode that is set previously
         * @param themeSettingsModel theme setting model to apply
         */
        fun applySavedTheme(themeSettingsModel: ThemeSettingsModel) {
            val mode = themeSettingsModel.appPref.themeMode
            val theme = ThemeType.fromMode(mode)
            themeSettingsModel.setTheme(theme)
            // The saved theme is set first and then replaced if it is legacy. Ordinal 5 becomes
            // EAGLE, ordinal 6 becomes VISSEL, and ordinals 8, 9 and 10 become PANDA, so a legacy
            // theme leads to two setTheme calls.
            if (isLegacyTheme(theme)) {
                // themes at ordinal 5 and 6 fall back to their base themes
                val newTheme = when (theme.ordinal) {
                    5 -> ThemeType.EAGLE
                    6 -> ThemeType.VISSEL
                    else -> ThemeType.PANDA
                }
                themeSettingsModel.setTheme(newTheme)
            }
        }

        /**
         * Check if the theme is legacy theme
         * @param themeType the theme to check
         */
        fun isLegacyTheme(themeType: ThemeType): Boolean {
            // Legacy status depends only on enum position, so reordering the ThemeType constants
            // changes which themes count as legacy.
            return when (themeType.ordinal) {
                5, 6, 8, 9, 10 -> true
                else -> false
            }
        }
    }

    private fun refreshThemeList() {
        applySavedTheme(themeSettingsModel)

        // Each team theme is added only if its ordinal is outside the legacy set, in the order
        // JUJUTSU, EAGLE_TEAM, VISSEL_TEAM, so this list can hold anywhere from zero to three
        // entries.
        val legacyTeamThemes = buildList {
            val jujutsu = ThemeType.JUJUTSU
            if (!isLegacyTheme(jujutsu)) {
                add(jujutsu)
            }
            val eagleTeam = ThemeType.EAGLE_TEAM
            if (!isLegacyTheme(eagleTeam)) {
                add(eagleTeam)
            }
            val visselTeam = ThemeType.VISSEL_TEAM
            if (!isLegacyTheme(visselTeam)) {
                add(visselTeam)
            }
        }
        themeList = legacyTeamThemes + defaultThemeList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the first composition already sees the refreshed list and the
        // saved theme.
        refreshThemeList()
        setContent {
            ThemeSettingsScreen(
                themeList = themeList,
                selectedTheme = themeSettingsModel.themeMode,
                onSelectTheme = { current ->
                    themeSettingsModel.setTheme(current.themeType)

                    toast?.cancel()

                    // popup toast
                    val toastYPos = ViewUtils.dpToPx(this, 56f)
                    val toastView = layoutInflater.inflate(
                        R.layout.big_icon_toast,
                        window.decorView.findViewById<ViewGroup>(android.R.id.content),
                        false
                    )
                    val pandaIcon = toastView.findViewById<View>(R.id.panda_icon) as ImageView
                    val textView = (toastView.findViewById<View>(R.id.text) as TextView).apply {
                        text = "きせかえ変更しました"
                        // The toast is created inside this `apply` block. The message is set on
                        // the inflated view and also passed to makeText.
                        toast = ToastCompat.makeText(this@DesignActivity, Toast.LENGTH_SHORT, "きせかえ変更しました")
                        // The toast is placed at the top centre, 56 dp (converted to pixels) below
                        // the top edge.
                        toast?.setGravity(Gravity.TOP or Gravity.CENTER, 0, toastYPos)
                    }

                    current.popupImageId?.let {
                        // When there is no popup image, the icon is hidden with INVISIBLE, so it
                        // keeps its space in the layout.
                        pandaIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                it,
                                null
                            )
                        )
                    }
                        ?: run { pandaIcon.visibility = View.INVISIBLE }

                    textView.background.setTint(
                        resources.getColor(
                            current.popupTextBackground,
                            null
                        )
                    )
                    toast?.view = toastView
                    toast?.let(ToastCompat::show)
                },
                onBack = { finish() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume so a theme changed elsewhere is reapplied and the list is
        // rebuilt.
        refreshThemeList()
    }
}
