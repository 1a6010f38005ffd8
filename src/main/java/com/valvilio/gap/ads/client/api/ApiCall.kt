/*
 * Defines a request that can run synchronously, through callbacks or on an executor. It also gives
 * a default mapping from HTTP status codes to result states, and a process-wide pool keyed by
 * class name for reusing calls that report themselves as singletons. Response builders pass
 * through a ResponseInterceptor, which sets a status on the builder and returns it. The pool is a
 * plain HashMap shared by every caller.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.ErrorDetail
import com.valvilio.gap.ads.client.http.OK
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.http.State

import java.net.HttpURLConnection
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

interface ApiCall<R> {

    fun execute():Response<R>?

    fun responseInterceptor(interceptor: ResponseInterceptor<R>): ApiCall<R>

    fun requestSchedule(scheduler: ExecutorService):AsyncApiCall<R>

    fun execute(onResult: ((Result<Response<R>>) -> Unit)?)

    fun execute(onSuccess: ((Response<R>) -> Unit)?,onError: ((Response<R>?, Error) -> Unit)?)

    fun getTask(): Callable<Response<R>?>

    abstract class ResponseInterceptor<R> {
        abstract fun handleResponse(response: Response.Builder<R>):Response.Builder<R>
        class DefaultResponseHandler<R> : ResponseInterceptor<R>() {
            override fun handleResponse(response: Response.Builder<R>):Response.Builder<R> {
                // Mapping by range: 2xx is OK, 408 is TIMEOUT_ERROR and every other 4xx is
                // UNAUTHENTICATED, 5xx is SERVER_ERROR, and anything else, such as 302, is
                // UNKNOWN.
                val errorStatus:State = when (response.code) {
                    in 200..299 -> OK
                    in 400..499 -> if (response.code == HttpURLConnection.HTTP_CLIENT_TIMEOUT) Error.TIMEOUT_ERROR(ErrorDetail(null,null,response.code,null))  else Error.UNAUTHENTICATED(ErrorDetail(null,null,response.code,null))
                    in 500..599 -> Error.SERVER_ERROR(ErrorDetail(null,null,response.code,null))
                    else -> Error.UNKNOWN(ErrorDetail(null,null,response.code,null))
                }
                response.status(errorStatus)
                return response
            }
        }
    }

    fun isSingleton():Boolean

    /**
     * A key is the prefix joined directly to the fully qualified class name, so cache, get and
     * delete must use the same prefix; an empty prefix means the bare name.
     */
    object InstancePool {
        @JvmStatic
        val apiCache = HashMap<String, Any>()

        @JvmStatic
        fun cache(klass: ApiCall<*>) {
            cache("", klass)
        }

        @JvmStatic
        fun cache(prefix: String, klass: ApiCall<*>) {
            val key = klass::class.java.name
            if (key.isEmpty()) return
            apiCache[if (prefix.isEmpty()) key else "$prefix$key"] = klass
        }

        @JvmStatic
        inline fun <reified T : ApiCall<*>> get(klass: Class<T>): T?=get("",klass)

        @JvmStatic
        inline fun <reified T : ApiCall<*>> get(prefix: String, klass: Class<T>): T? {
            val instance = apiCache[if (prefix.isEmpty()) klass.name else prefix + klass.name]
            // A stored entry of another type yields null instead of failing on a cast.
            if (instance != null && instance is T) {
                return instance
            }
            return null
        }

        @JvmStatic
        fun <T> delete(klass: Class<T>) {
            delete("", klass)
        }

        @JvmStatic
        fun <T> delete(prefix: String, klass: Class<T>) {
            apiCache.remove(if (prefix.isEmpty()) klass.name else prefix + klass.name)
        }
    }
}
