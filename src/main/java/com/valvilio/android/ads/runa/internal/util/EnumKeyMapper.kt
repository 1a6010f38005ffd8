package com.valvilio.android.ads.runa.internal.util

import java.util.Locale

/**
 * The bundle key an enum extra is put under: its name in lower case, as the SDK's keys
 * (com.valvilio.android.ads.runa.key) are named.
 */
internal object EnumKeyMapper {
    fun keyOf(name: String): String = name.lowercase(Locale.ROOT)
}
