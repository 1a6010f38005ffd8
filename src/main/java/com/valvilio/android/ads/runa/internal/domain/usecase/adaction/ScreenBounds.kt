/*
 * Records, once at construction, the screen width, the status bar height and the bottom edge above
 * the navigation bar. Subclasses use these as the usable screen area.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import android.view.View
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.getCurrentNavigationBarHeight
import com.valvilio.android.ads.core.util.getStatusBarHeight

internal open class ScreenBounds(targetView: View) {
    val screenWidth = Env.displayUtil.screenUseCase.realScreenSize.intWidth

    val statusBarHeight = targetView.getStatusBarHeight()

    val screenBottom = Env.displayUtil.screenUseCase.realScreenSize.intHeight - targetView.getCurrentNavigationBarHeight()
}
