/*
 * Reads the ExtraFunctionHolder stored under Extension.Extra.key from a Bundle, using the
 * class-typed getSerializable on Android 13 and later.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.io

import android.os.Build
import android.os.Bundle
import com.valvilio.android.ads.runa.key.Extension

internal fun Bundle.readExtra(): ExtraFunctionHolder? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
    getSerializable(Extension.Extra.key) as ExtraFunctionHolder?
} else {
    getSerializable(Extension.Extra.key, ExtraFunctionHolder::class.java)
}
