/*
 * Returns the context resources' display density, typed as Any, each time it is invoked.
 */
package com.valvilio.android.ads.core.util

import android.content.Context

internal class ContextDensityProvider(
    private val context: Context,
) : () -> Any {
    override fun invoke(): Any {
        return context.resources.displayMetrics.density
    }
}
