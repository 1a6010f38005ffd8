/*
 * The key is the class's simple name, lowercased with Locale.ROOT whatever the device locale.
 */
package com.valvilio.android.ads.runa.key

import java.util.Locale

open class Keys {
    val key: String = javaClass.simpleName.lowercase(Locale.ROOT)
}
