/*
 * Pairs a Service class with a foreground flag that starts false.
 */
package jp.co.valvilio.slide.lockscreen

import android.app.Service

class ForegroundServiceLauncher(
    val serviceClass: Class<out Service>
) {
    var foregroundStarted = false
}
