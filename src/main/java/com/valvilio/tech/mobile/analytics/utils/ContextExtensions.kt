package com.valvilio.tech.mobile.analytics.utils

import android.content.Context
import android.content.pm.PackageManager

internal object ContextExtensions {
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
