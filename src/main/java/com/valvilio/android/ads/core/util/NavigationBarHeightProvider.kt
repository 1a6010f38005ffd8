/*
 * Returns getNavigationBarHeight for the held context, typed as Any, on each invocation.
 */
package com.valvilio.android.ads.core.util

import android.content.Context

internal class NavigationBarHeightProvider(
    private val context: Context,
) : () -> Any {
    override fun invoke(): Any {
        return getNavigationBarHeight(context)
    }
}
