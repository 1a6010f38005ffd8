package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.api.convert.Converter

/**
 * A call whose request and response bodies go through a [Converter.Factory].
 */
interface Convertible {

    fun setConverter(conv: Converter.Factory): Convertible

    /**
     * ApiClient calls this with the requested call class right after construction.
     */
    fun klass(klass: Class<*>)
}
