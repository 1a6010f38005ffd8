/*
 * Packs argument-less lambda bodies into one Function0 keyed by an id fixed at construction. Ids 0
 * through 28 each return a theme object, color set, helper or library value. Any other id,
 * including negatives, returns the current time in milliseconds, so a mistyped id yields a Long
 * rather than an error.
 */
package unnamed

import android.os.Handler
import androidx.compose.material.lightColors
import androidx.lifecycle.ViewModelLazy
import com.inmobi.media.Vg
import com.inmobi.media.Wj
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardData
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeIcons
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeSwitchColors
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingDarkText
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsDarkBackground
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsEaglesBackground
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsEaglesText
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsPandaBackground
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsPandaText
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsSimpleBackground
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsSimpleText
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsVisselBackground
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsVisselText
import jp.co.valvilio.slide.webview.WebViewHelper
import jp.co.valvilio.slide.webview.components.WebViewColors

/**
 * Runs one of several argument-less lambda bodies, chosen by [id].
 */
class SwitchingSupplier(val id: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        // Builds a fresh ThemeCardData on every call, so callers never share one instance.
        0 -> ThemeCardData()
        1 -> ThemeIcons.panda
        // Each color set overrides only background and onPrimary; every other color keeps the
        // Material light default.
        2 -> lightColors(background = themeSettingsSimpleBackground, onPrimary = themeSettingsSimpleText)
        3 -> lightColors(background = themeSettingsDarkBackground, onPrimary = themeSettingDarkText)
        4 -> lightColors(background = themeSettingsPandaBackground, onPrimary = themeSettingsPandaText)
        5 -> lightColors(background = themeSettingsEaglesBackground, onPrimary = themeSettingsEaglesText)
        6 -> lightColors(background = themeSettingsVisselBackground, onPrimary = themeSettingsVisselText)
        7 -> ThemeSwitchColors.panda
        // Returns the constant true on every call.
        8 -> true
        9 -> Vg.c()
        10 -> ViewModelLazy.a()
        // The no-argument Handler binds to the Looper of the thread that calls invoke, and throws
        // if that thread has none.
        11 -> Handler()
        12 -> WebViewColors.simple
        // Builds a new WebViewHelper on every call.
        13 -> WebViewHelper()
        14 -> Wj.c()
        15 -> com.inmobi.media.ci.A()
        16 -> com.inmobi.media.ci.y()
        17 -> com.inmobi.media.ci.f()
        18 -> com.inmobi.media.e.a()
        19 -> com.inmobi.media.h9.a()
        20 -> com.inmobi.media.j4.a()
        21 -> com.inmobi.media.n6.a()
        22 -> com.inmobi.media.o6.a()
        23 -> com.inmobi.media.o6.c()
        24 -> com.inmobi.media.o6.e()
        25 -> com.inmobi.media.o6.b()
        26 -> com.inmobi.media.o6.d()
        27 -> com.inmobi.media.o6.f()
        28 -> com.inmobi.media.ti.a()
        else -> System.currentTimeMillis()
    }
}
