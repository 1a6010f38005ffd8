/*
 * Splash screen keep condition that always answers true, so the splash stays visible.
 */
package jp.co.valvilio.slide.debug

import androidx.core.splashscreen.SplashScreen

internal object KeepOnScreenAlways : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = true
}
