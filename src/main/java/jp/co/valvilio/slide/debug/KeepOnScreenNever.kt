/*
 * Splash screen keep condition that always answers false, so it never holds the splash on screen.
 */
package jp.co.valvilio.slide.debug

import androidx.core.splashscreen.SplashScreen

internal object KeepOnScreenNever : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
