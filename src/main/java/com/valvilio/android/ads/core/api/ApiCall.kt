/*
 * Declares a typed API request that can run synchronously, through callbacks, as a Callable, or on
 * an executor, and can take a response interceptor. DefaultResponseHandler turns a builder's HTTP
 * code into a status value. InstancePool is a shared map from a key to a cached call instance. The
 * key is an optional prefix plus the fully qualified class name.
 */
package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.OK
import com.valvilio.android.ads.core.http.Response

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

import kotlin.jvm.JvmStatic

interface ApiCall<R> {

    fun execute(): Response<R>?

    fun execute(onResult: ((Result<Response<R>>) -> Unit)?)

    fun execute(onSuccess: ((Response<R>) -> Unit)?, onError: ((Response<R>?, Error) -> Unit)?)

    val task: Callable<Response<R>?>

    /**
     * ApiClient caches a created instance in InstancePool only when this returns true.
     */
    fun isSingleton(): Boolean

    fun requestSchedule(scheduler: ExecutorService): AsyncApiCall<R>

    fun responseInterceptor(interceptor: ResponseInterceptor<R>): ApiCall<R>

    abstract class ResponseInterceptor<R> {

        abstract fun handleResponse(response: Response.Builder<R>): Response.Builder<R>

        class DefaultResponseHandler<R> : ResponseInterceptor<R>() {
            override fun handleResponse(response: Response.Builder<R>): Response.Builder<R> {
                // For example, 204 gives OK and 408 gives TIMEOUT_ERROR. Any other 4xx, such as
                // 404, gives UNAUTHENTICATED, and 503 gives SERVER_ERROR. Codes such as 100 or 302
                // fall to UNKNOWN.
                response.status = when (response.code) {
                    in 200..299 -> OK
                    in 400..499 -> when (response.code) {
                        408 -> Error.TIMEOUT_ERROR(
                            ErrorDetail(httpStatusCode = response.code)
                        )
                        else -> Error.UNAUTHENTICATED(ErrorDetail(httpStatusCode = response.code))
                    }
                    in 500..599 -> Error.SERVER_ERROR(ErrorDetail(httpStatusCode = response.code))
                    else -> Error.UNKNOWN(ErrorDetail(httpStatusCode = response.code))
                }
                return response
            }
        }
    }

    object InstancePool {
        @JvmStatic
        val apiCache = hashMapOf<String, Any>()

        @JvmStatic
        fun cache(klass: ApiCall<*>) {
            // The no-prefix overloads pass an empty prefix, which the keyed versions turn into the
            // bare class name.
            cache("", klass)
        }

        @JvmStatic
        fun <T> delete(klass: Class<T>) {
            delete("", klass)
        }

        @JvmStatic
        inline operator fun <reified T : ApiCall<*>> get(klass: Class<T>): T? {
            return get("", klass)
        }

        @JvmStatic
        fun cache(prefix: String, klass: ApiCall<*>) {
            // The key comes from the instance's runtime class, while delete and get use the Class
            // passed in. An entry matches only when the two are the same class.
            var key = klass.javaClass.name
            if (key.isEmpty()) {
                return
            }

            if (!prefix.isEmpty()) {
                // For example, prefix "v2" and class a.b.Foo give the key "v2a.b.Foo".
                key = prefix + key
            }
            // put replaces any earlier instance stored under the same key.
            apiCache.put(key, klass)
        }

        @JvmStatic
        fun <T> delete(prefix: String, klass: Class<T>) {
            val key = if (prefix.isEmpty()) klass.name else prefix + klass.name
            apiCache.remove(key)
        }

        @JvmStatic
        inline operator fun <reified T : ApiCall<*>> get(prefix: String, klass: Class<T>): T? {
            val key = if (prefix.isEmpty()) klass.name else prefix + klass.name
            val call: Any? = apiCache[key]
            if (call != null) {
                // Reified T makes this runtime check possible. A stored value of another type
                // yields null instead of a ClassCastException.
                if (call is T) {
                    return call
                }
            }

            return null
        }
    }
}
