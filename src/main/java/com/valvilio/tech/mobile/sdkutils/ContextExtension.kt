package com.valvilio.tech.mobile.sdkutils

import android.content.Context
import android.content.res.Configuration
import java.io.File

/** Context helpers shared by the SDKs. */
object ContextExtension {
    /** True while the system shows the dark theme. */
    fun Context.isDarkMode(): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The path of a file of that name in the app's files folder, or null when there is none. */
    fun Context.getFilePath(name: String): String? =
        File(filesDir, name).takeIf { name.isNotEmpty() && it.isFile }?.absolutePath
}
