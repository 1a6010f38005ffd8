package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.api.convert.Converter
import com.valvilio.gap.ads.client.util.getTypes
import java.io.IOException
import java.io.InputStream

abstract class ConvertibleApiRequest<REQ, RES> : HttpApiRequest<RES>(), Convertible {

    @JvmField
    var modelClass: Class<*>? = null
    @JvmField
    var converterFactory: Converter.Factory? = null

    /**
     * @see Convertible
     */
    override fun setConverter(conv: Converter.Factory) {
        converterFactory = conv
    }

    /**
     * @see Convertible
     */
    override fun klass(klass: Class<*>) {
        modelClass = klass
    }

    /**
     * Provides the request body. It is serialized by the request-body converter when
     * [isUseRequestConverter] is TRUE, otherwise it is used as is when it is a String.
     */
    abstract fun body(): REQ?

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun onSuccess(content: InputStream?): RES? {
        // A null stream, a missing factory, too few type arguments or no matching converter all
        // give a null result rather than an exception.
        if (content == null) return null

        val factory = this.converterFactory ?: return null
        val typearguments = modelClass?.getTypes() ?: arrayOf()
        // The model class must yield at least two types: index 0 is the request type and index 1
        // is the response type.
        if (typearguments.size < 2) return null

        val converter = factory.responseBodyConverter(typearguments[1]) ?: return null
        return converter.convert(content) as RES?
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    final override fun setBody(): String {
        val ret = body() ?: return ""

        if (!isUseRequestConverter()) {
            // Without the request converter, only a String body is sent; a body of any other type
            // becomes an empty string.
            return ret as? String ?: return ""
        }

        // Each missing piece (factory, type arguments, converter) gives an empty body, so the POST
        // is still sent.
        if (converterFactory == null) return ""

        val typearguments = modelClass?.getTypes() ?: arrayOf()
        if (typearguments.size < 2) return ""

        val converter = converterFactory?.requestBodyConverter(typearguments[0]) ?: return ""
        return (converter as Converter<Any, String>).convert(ret)
    }

    /**
     * @return TRUE(default) : if you want to serialize the request-body with the converter given by [setConverter].
     * You must override [body].
     * @return FALSE: if you want to give your own request-body for POST method. Only a String-type body is used.
     */
    open fun isUseRequestConverter(): Boolean {
        return true
    }

}
