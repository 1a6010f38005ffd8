/*
 * Returns getStatusBarHeight for the held context, typed as Any, when invoked.
 */
package com.valvilio.android.ads.core.util

import android.content.Context

internal class StatusBarHeightProvider(
    private val context: Context,
) : () -> Any {
    override fun invoke(): Any {
        return getStatusBarHeight(context)
    }
}
