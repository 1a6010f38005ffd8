/*
 * Exposes the tracker library's name and version as compile-time string constants.
 */
package com.valvilio.android.ads.runa.track

object Build {
    const val SDK_VERSION = "1.2.1"
    const val SDK_NAME = "runa-tracker"
}
