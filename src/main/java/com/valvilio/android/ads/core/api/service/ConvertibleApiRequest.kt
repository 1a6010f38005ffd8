package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.api.convert.Converter
import com.valvilio.android.ads.core.lang.getTypes
import java.io.IOException
import java.io.InputStream
import org.json.JSONException

/**
 * API request that can be converted.
 */
abstract class ConvertibleApiRequest<REQ, RES> : HttpApiRequest<RES>(), Convertible {
    /** API Client class */
    private var apiClass: Class<*>? = null
    /** Converter factory to use */
    private var converterFactory: Converter.Factory? = null

    @Throws(IOException::class, JSONException::class)
    override fun setBody(): String {
        // If there is no content for the request, nothing
        val reqBody = body() ?: return ""
        // With the converter disabled, only a String body is sent as is; any other type becomes an
        // empty body.
        if (!isUseRequestConverter()) {
            return if (reqBody is String) {
                reqBody.toString()
            } else {
                ""
            }
        }

        val converterFactory = this.converterFactory ?: return ""

        val types = apiClass?.getTypes() ?: arrayOf()
        // Index 0 is read for the request body and index 1 for the response, so both paths need at
        // least two entries; with fewer, the body is sent empty.
        if (types.size < 2) {
            return ""
        }
        val converter = converterFactory.requestBodyConverter(types[0]) as Converter<REQ, String>?
        if (converter != null) {
            val body = converter.convert(reqBody)
            viewSendData(body)
            return body
        }

        // viewSendData receives null only when the factory has no converter for the type; the
        // earlier empty returns never call it.
        viewSendData(null)
        return ""
    }

    /**
     * Set the factory used to perform the conversion
     * @param conv converter
     * @return myself
     */
    override fun setConverter(conv: Converter.Factory): ConvertibleApiRequest<REQ, RES> {
        // Returns this so calls can be chained.
        this.converterFactory = conv
        return this
    }

    /**
     * Set the factory used to perform the conversion.
     * @param converterFactory converter
     */
    fun setConverterFactory(converterFactory: Converter.Factory?) {
        // Passing null clears the factory.
        this.converterFactory = converterFactory
    }

    /**
     * @return converter.
     */
    fun getConverter() = converterFactory

    /**
     * Specify whether to use an instance of the Converter.Factory class when converting a POST request.
     *
     * @return true if must use the instance, false otherwise
     * */
    open fun isUseRequestConverter(): Boolean = true

    /**
     * Body to send
     * @return body
     */
    @Throws(JSONException::class)
    abstract fun body(): REQ?

    /**
     * Implement this method, if you want to view the API request data to be sent to the server
     *
     * @param body text to be sent to the API
     */
    open fun viewSendData(body: String?) {

    }

    override fun klass(klass: Class<*>) {
        this.apiClass = klass
    }

    /**
     * Process when responded normally
     * @param content content
     * @return object after converted
     */
    @Throws(IOException::class)
    override fun onSuccess(content: InputStream?): RES? {
        if (content == null) {
            return null
        }

        // Without a factory or enough types, a successful response yields null rather than an
        // error.
        val converterFactory = this.converterFactory ?: return null

        val types = apiClass?.getTypes() ?: arrayOf()
        if (types.size < 2) {
            return null
        }
        val converter = converterFactory.responseBodyConverter(types[1]) as Converter<InputStream, RES>?
        if (converter != null) {
            return converter.convert(content)
        }

        return null
    }
}
