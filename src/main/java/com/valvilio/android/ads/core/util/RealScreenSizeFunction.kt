/*
 * Returns realScreenSize from the DisplayUtil's mScreenUtilUseCase, typed as Any, when invoked.
 */
package com.valvilio.android.ads.core.util

internal class RealScreenSizeFunction(
    private val displayUtil: DisplayUtil,
) : () -> Any {
    override fun invoke(): Any {
        return displayUtil.mScreenUtilUseCase.realScreenSize
    }
}
