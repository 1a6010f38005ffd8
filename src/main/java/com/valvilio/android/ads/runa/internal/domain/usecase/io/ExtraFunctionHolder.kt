package com.valvilio.android.ads.runa.internal.domain.usecase.io

import java.io.Serializable

/**
 * Holds a named extra function. It is serializable so that it can be put into a [android.os.Bundle].
 */
internal data class ExtraFunctionHolder(
    val extraFunction: Pair<String, Any?>
) : Serializable {
    /**
     * Overrides the data-class default and prints the key with the value's own toString.
     */
    override fun toString() = "Serializer(extraFunction=$extraFunction)"
}
