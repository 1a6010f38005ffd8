/*
 * Lets a call receive a converter factory and the class it is created as.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.api.convert.Converter

interface Convertible {

    fun setConverter(conv: Converter.Factory)

    fun klass(klass:Class<*>)
}
