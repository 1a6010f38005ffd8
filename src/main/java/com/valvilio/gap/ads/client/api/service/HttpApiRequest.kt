/*
 * Builds an HTTP call from overridable hook methods, sends it with HttpURLConnection, reads the
 * reply, hands the body to onSuccess for parsing and then follows redirects. execute collects URL,
 * query parameters, method, headers, body and timeout into a Request; performRequest opens it
 * through createConnection, reads the bytes and calls consumeResponseBody, and followRedirects
 * repeats performRequest for each Location. The asynchronous enqueue overloads run on the executor
 * set by requestSchedule when there is one, and otherwise hand the call to an ApiRequestTask.
 * Results reach callers through dispatchResult or dispatchKotlinResult, and the executor and
 * responseInterceptor fields are shared by every call made on the same instance.
 */
package com.valvilio.gap.ads.client.api.service

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.ApiCallback
import com.valvilio.gap.ads.client.api.AsyncApiCall
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.ErrorDetail
import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.OK
import com.valvilio.gap.ads.client.http.REDIRECT_PLAYSTORE
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.http.State
import com.valvilio.gap.ads.client.util.Logger
import com.valvilio.gap.ads.client.util.convertString
import com.valvilio.gap.ads.client.util.notBlank
import com.valvilio.gap.ads.client.util.runOnUIThread
import com.valvilio.gap.ads.client.util.toInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

abstract class HttpApiRequest<R> : AsyncApiCall<R>{
    
    /**
     * Returning null means no query parameters. The map goes to the request builder only in
     * execute; redirected requests are built without it and use only the Location URL.
     */
    open fun setQueryParameters(): HashMap<String, String>? {
        return null
    }

    /**
     * Only for Http-Methods: POST.
     *
     * @return Default-empty-String.
     */
    @Throws(IOException::class)
    open fun setBody(): String {
        // execute calls this only when setMethod returns POST, and every other method sends an
        // empty body.
        return ""
    }

    /**
     * Returns request-method. Override when you want set POST.
     * Default GET
     */
    open fun setMethod(): Request.Method {
        return Request.Method.GET
    }

    open fun setHeader(): Header {
        return Header.Builder().build()
    }

    open fun setTimeout(): Pair<Int, TimeUnit> {
        // createConnection converts this pair to milliseconds and uses it as both the read and the
        // connect timeout, so the default becomes 60000 ms. The enqueue overloads also pass it to
        // ApiRequestTask.
        return Pair(60, TimeUnit.SECONDS)
    }

    open fun setDoInput(): Boolean {
        // Copied into the Request and set as the connection's doInput flag.
        return true
    }

    /**
     * Whether this request runs in singleton mode.
     */
    fun singletonEnable(): Boolean {
        // singletonEnable cannot be overridden, so subclasses get false from isSingleton unless
        // they override isSingleton itself.
        return false
    }

    override fun isSingleton(): Boolean {
        return singletonEnable()
    }

    open fun shouldCancel(): Boolean {
        // performRequest checks this after the connection is created but before connect. Returning
        // true yields a response that holds only the request, with no code or body.
        return false
    }

    /**
     * Null by default. Once requestSchedule sets it, the enqueue overloads run on it instead of
     * creating an ApiRequestTask.
     */
    @JvmField
    var executor: ExecutorService? = null

    /**
     * Sets the [ExecutorService] on which enqueued calls of this request run.
     */
    override fun requestSchedule(scheduler: ExecutorService): AsyncApiCall<R> {
        this.executor = scheduler
        return this
    }

    @JvmField
    var responseInterceptor: ApiCall.ResponseInterceptor<R> = ApiCall.ResponseInterceptor.DefaultResponseHandler<R>()

    override fun responseInterceptor(interceptor: ApiCall.ResponseInterceptor<R>): ApiCall<R> {
        this.responseInterceptor = interceptor
        return this
    }

    /**
     * Runs immediately before the [ApiRequest] starts to call on sub-thread.
     */
    open fun onPreRunOnSubThread() {

    }

    /**
     * Runs on the sub-thread after the [ApiRequest] finishes.
     */
    open fun onPostRunOnSubThread(result: Response<R>) {

    }

    /**
     * Called with the response status when it is not OK.
     */
    open fun onFailed(status: State, t: Throwable?) {

    }

    /**
     * Returning false for an http or https redirect stops following it and yields an
     * UNKNOWN_PROTOCOL response. The request builder passed in can still be changed here before it
     * is sent.
     */
    open fun onRedirect(redirectUrl: Uri, request: Request.Builder): Boolean = true

    /**
     * Called when a redirect points to Google Play ("market" scheme).
     */
    open fun onRedirectToGooglePlay(urlScheme: Uri) {
    }
    
    /**
     * Runs on each newly opened plain-http connection before timeouts, method and headers are
     * applied, so any values set here for those are overwritten.
     */
    open fun configuresHttpConnection(conn: HttpURLConnection): HttpURLConnection {
        return conn
    }
    
    /**
     * Runs on each newly opened https connection before timeouts, method and headers are applied,
     * so any values set here for those are overwritten.
     */
    open fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection {
        return conn
    }

    /**
     * Any exception thrown here, including one from an overridable hook, is logged and turned into
     * null. dispatchResult and dispatchKotlinResult later report that null as an UNKNOWN error.
     */
    override fun execute(): Response<R>? {
        return try {
            val url: String = getRequestUrl()
            val params: HashMap<String, String>? = setQueryParameters()
            val method: Request.Method = setMethod()
            val builder = Request.Builder()
                .method(method).header(setHeader())
            // Only POST calls setBody, so no body is built or sent for any other method.
            val body: String = when (method) {
                Request.Method.POST -> setBody()
                else -> ""
            }

            val request: Request = builder.body(body)
                .timeout(setTimeout())
                .doInput(setDoInput())
                .url(url)
                .queryParams(params).build()
            val response: Response<R> = performRequest(request)
            // The result of followRedirects is returned; for a non-redirect response it is the
            // original response unchanged.
            followRedirects(response)
        } catch (e: Exception) {
            Logger.e("executed request", e)
            null
        }
    }

    /**
     * Returns a [Callable] that executes this request.
     */
    override fun getTask(): Callable<Response<R>?> {
        return Callable<Response<R>?> {
            // The callable runs execute directly, without the onPreRunOnSubThread and
            // onPostRunOnSubThread hooks that enqueueRequest adds.
            execute()
        }
    }

    override fun enqueue(callback: ApiCallback<R>, isPostUIThread: Boolean) {
        // Method references adapt the callback object to the lambda overload, so both paths use
        // the same choice between executor and task.
        val success: (Response<R>) -> Unit = callback::onSuccess
        val error: (Response<R>?, Error) -> Unit = callback::onError
        enqueue(success, error, isPostUIThread)
    }

    /**
     * Enqueues lambda functions to send async api call.
     *
     * @param onSuccess success callback lambda function.
     * @param onError error callback lambda function.
     * @param isPostToUIThread if true, post result to UI thread.
     */
    override fun enqueue(
        onSuccess: ((Response<R>) -> Unit)?,
        onError: ((Response<R>?, Error) -> Unit)?,
        isPostToUIThread: Boolean
    ) {
        // When a scheduler is set, run on it
        executor?.let {
            // The return inside let skips the task path. isPostToUIThread is passed only on this
            // executor path; the ApiRequestTask below is not given it.
            enqueueOnExecutor(it, onSuccess, onError, isPostToUIThread)
            return
        }
        // Otherwise run as a new task
        val (timeout, timeUnit) = setTimeout()
        ApiRequestTask(this, timeout, timeUnit, onSuccess, onError).execute()
    }

    /**
     * Enqueues lambda functions to send async api call.
     *
     * @param onResult callback lambda functions.
     * @param isPostToUIThread if true, post result to UI thread.
     */
    override fun enqueue(
        onResult: ((Result<Response<R>>) -> Unit)?,
        isPostToUIThread: Boolean
    ) {
        executor?.let {
            enqueueResultOnExecutor(it, onResult, isPostToUIThread)
            return
        }
        val (timeout, timeUnit) = setTimeout()
        ApiRequestTask(this, timeout, timeUnit, onResult).execute()
    }

    /**
     * Handles the [ApiRequest] synchronously. It executes a [ApiCall] and return [Response] while
     * blocking the current thread.
     */
    override fun execute(
        onSuccess: ((Response<R>) -> Unit)?,
        onError: ((Response<R>?, Error) -> Unit)?
    ) {
        // Runs on the caller's thread, including any redirects, and then dispatches to the
        // callbacks on that same thread.
        val response: Response<R>? = execute()
        dispatchResult(response, onSuccess, onError)
    }

    override fun execute(onResult: ((Result<Response<R>>) -> Unit)?) {
        val response: Response<R>? = execute()
        dispatchKotlinResult(response, onResult)
    }


    /**
     * Called when received response from the server. The response body is parsed and casted for each
     * request.
     *
     * @return converted data.
     */
    @Throws(IOException::class)
    abstract fun onSuccess(content: InputStream?): R?

    /**
     * Need to provide the request-url.
     */
    @Throws(UnsupportedEncodingException::class)
    abstract fun getRequestUrl(): String
    
    /**
     * Records failures as statuses on the response rather than throwing them. An unknown host
     * while creating the connection becomes NETWORK_ERROR and other creation failures become
     * UNKNOWN; after connecting, a socket timeout becomes TIMEOUT_ERROR and other failures become
     * NETWORK_ERROR.
     */
    fun performRequest(request: Request): Response<R> {
        val responseBuilder = Response.Builder<R>().request(request)
        var connection: HttpURLConnection? = null
        try {
            connection = createConnection(request)
        } catch (e: Exception) {
            Logger.e("Connection failed!!", e)
            if (e is UnknownHostException) {
                responseBuilder.status(Error.NETWORK_ERROR(ErrorDetail("Connect to " + request.url, e)))
            } else {
                responseBuilder.status(Error.UNKNOWN(ErrorDetail("Connect to " + request.url, e)))
            }
        }
        
        // A null connection means createConnection threw, so the status set above is returned
        // without connecting. After this check the connection is known to be non-null.
        if (connection == null) {
            return responseBuilder.build()
        } else if (connection is HttpsURLConnection) {
            Logger.i("HttpsURLConnection")
        } else {
            Logger.i("HttpURLConnection")
        }
        
        try {
            if (shouldCancel()) {
                Logger.info("Http connection is canceled")
                return responseBuilder.build()
            }
            // headerFields and getResponseCode below read the server's reply, which needs the
            // connection established here.
            connection.connect()
            val responseHeaders = connection.headerFields

            Logger.d("contentType : " + connection.contentType)

            responseBuilder.code(connection.getResponseCode())
            responseBuilder.header(responseHeaders)
            responseBuilder.contentType(Response.ContentType(connection.contentType))

            responseInterceptor.handleResponse(responseBuilder)

            var err: InputStream? = null
            var inputStream: InputStream? = null
            try {
                // For error HTTP codes getInputStream throws. The error stream is then read
                // instead, and the status is set to NETWORK_ERROR with the exception message.
                inputStream = connection.getInputStream()
            } catch (e: Exception) {
                Logger.e("Failed the getting inputStream.", e)
                err = connection.getErrorStream()
                responseBuilder.status(Error.NETWORK_ERROR(ErrorDetail(e.message, e)))
            } finally {
                Logger.d("Response code : " + responseBuilder.code)
                
                // The finally block runs on both paths, so the body is read from whichever stream
                // was obtained.
                val responseStream = if (inputStream != null) inputStream else err

                if (null != responseStream) {
                    try {
                        // A 304 response is left without a body; for every other code the whole
                        // stream is read into memory.
                        if (responseBuilder.code != HttpURLConnection.HTTP_NOT_MODIFIED) {
                            responseBuilder.body(responseStream.readBytes())
                        }
                    } catch (e: Exception) {
                        Logger.e("Failed the reading inputStream.", e)
                    }
                }
                closeQuietly(inputStream)
                closeQuietly(err)

                // Runs from the finally, so it runs on both paths. It parses only when the
                // builder's status equals OK and otherwise reports the status to onFailed.
                consumeResponseBody(responseBuilder)
            }
        } catch (e: Exception) {
            // Exceptions from connect, getResponseCode or the interceptor land here. A
            // SocketTimeoutException maps to TIMEOUT_ERROR and anything else to NETWORK_ERROR.
            Logger.e("Network call error", e.cause)
            responseBuilder.status(
                if (e is SocketTimeoutException)
                    Error.TIMEOUT_ERROR(ErrorDetail(reason = e))
                else
                    Error.NETWORK_ERROR(ErrorDetail(reason = e))
            )
        } finally {
            // Runs on every path once a connection exists, including the early return on cancel.
            connection.disconnect()
        }
        return responseBuilder.build()
    }
    
    /**
     * An empty byte array sets a null result without calling onSuccess, and a null body leaves the
     * result unset. An exception from onSuccess or onFailed replaces the status with
     * NETWORK_ERROR, and the temporary stream is always closed.
     */
    fun consumeResponseBody(responseBuilder: Response.Builder<R>) {
        var responseBodyInputStream: InputStream? = null
        try {
            if (responseBuilder.status == OK) {
                val binary = responseBuilder.body
                binary?.let {
                    if (it.size == 0) {
                        Logger.d("Response body : NONE")
                        responseBuilder.set(null)
                    } else {
                        // The whole body is logged as a string before it is parsed.
                        Logger.d("Response body : " + it.convertString())
                        responseBodyInputStream = it.toInputStream()
                        val responseBody = onSuccess(responseBodyInputStream)
                        responseBuilder.set(responseBody)
                    }
                }
            } else {
                onFailed(responseBuilder.status, null)
            }
        } catch (e: Exception) {
            val status = Error.NETWORK_ERROR(ErrorDetail("Occurred status in 'onSuccess' or `onFailed`", e))
            responseBuilder.status(status)
        } finally {
            closeQuietly(responseBodyInputStream)
        }
    }
    
    /**
     * Wraps the opened connection with FirebasePerfUrlConnection.instrument, lets the matching
     * hook adjust it, and then applies timeout, method, doInput and headers from the request. For
     * POST it enables output and passes the body to notBlank with a RequestBodyWriter for the
     * connection. Any exception is logged and rethrown for performRequest to classify.
     */
    @Throws(IOException::class)
    fun createConnection(request: Request): HttpURLConnection {
        var conn: HttpURLConnection
        
        try {
            Logger.d("Request URL : " + request.url)
            // java.net.URL stores the protocol in lower case, so an exact comparison is enough,
            // and only this branch casts to HttpsURLConnection.
            if (request.url.protocol == "https") {
                conn = configuresHttpsConnection(FirebasePerfUrlConnection.instrument(request.url.openConnection()) as HttpsURLConnection)
            } else {
                conn = configuresHttpConnection(FirebasePerfUrlConnection.instrument(request.url.openConnection()) as HttpURLConnection)
            }
            // For example, Pair(60, SECONDS) becomes 60000 ms and Pair(1, SECONDS) becomes 1000
            // ms. The Long result is narrowed to Int.
            val timeout: Int = TimeUnit.MILLISECONDS.convert(request.timeout.first.toLong(), request.timeout.second).toInt()

            conn.readTimeout = timeout
            conn.connectTimeout = timeout
            conn.requestMethod = request.method.toString()
            conn.doInput = request.isDoInput
            
            // When there are no headers the range runs from 0 to -1 and is empty, so no header is
            // set.
            for(index in 0..request.headers.size()-1) {
                Logger.d("Request header : [" + request.headers.key(index) + " = " + request.headers.value(index) + "]")
                conn.setRequestProperty(request.headers.key(index), request.headers.value(index))
            }

            if (request.method == Request.Method.POST) {
                conn.doOutput = true

                request.body.notBlank(RequestBodyWriter(conn))
            }

        } catch (e: Exception) {
            Logger.e("HttpURLConnection creates failed.")
            throw e
        }

        return conn
    }

    /**
     * Loops while the latest response is a redirect, rebuilding the request from the hooks for
     * each Location and forwarding Set-Cookie as a Cookie header. A missing Location ends the loop
     * and returns the current redirect response. A repeated Location throws ProtocolException,
     * and, like any exception in the loop, it yields a fresh NETWORK_ERROR response with no
     * request or code.
     */
    fun followRedirects(response: Response<R>): Response<R> {
        var resp: Response<R> = response
        var redirect: Boolean = resp.isRedirect
        // Holds every Location already followed in this call, so a chain that returns to an
        // earlier URL is stopped on the second visit.
        val visitedLocations = HashSet<String>()
        if (!redirect) {
            //Nop on NOT-REDIRECT status.
            return resp
        }

        while (redirect) {
            try {
                val strLocation = resp.header.get("Location")
                val strCookie = resp.header.get("Set-Cookie")

                val t = strLocation?.let { url ->
                    if (!visitedLocations.add(url)) throw ProtocolException("Redirect loop at $url")
                    // Method, headers, body, timeout and doInput are recomputed for each hop, so a
                    // POST is sent again with its body to the new location.
                    val httpMethod = setMethod()
                    val builder = Request.Builder().method(httpMethod).header(setHeader())
                    val body: String = when (httpMethod) {
                        Request.Method.POST -> setBody()
                        else -> ""
                    }

                    val request = builder.body(body).timeout(setTimeout()).doInput(setDoInput()).url(url)
                    strCookie?.let {
                        request.addHeader("Cookie", it)
                    }

                    val uri: Uri? = Uri.parse(url)
                    uri?.let { u ->

                        val isHttpOrHttps = (u.scheme?.uppercase() == "HTTP") || (u.scheme?.uppercase() == "HTTPS")
                        val onRedirect: Boolean = onRedirect(u, request)
                        if (onRedirect && isHttpOrHttps) {
                            resp = performRequest(request.build())
                            redirect = resp.isRedirect
                        } else {
                            // The replacement copies only request, code and content type, dropping
                            // headers and body, and starts with status UNKNOWN_PROTOCOL.
                            val responseBuilder = Response.Builder<R>()
                            responseBuilder.request = resp.request
                            responseBuilder.code(resp.code)
                            responseBuilder.contentType(resp.contentType)
                            responseBuilder.status(Error.UNKNOWN_PROTOCOL())

                            // A scheme containing MARKET calls onRedirectToGooglePlay and changes
                            // the status to REDIRECT_PLAYSTORE.
                            if (u.scheme?.uppercase()?.contains("MARKET") == true) {
                                onRedirectToGooglePlay(u)

                                responseBuilder.status(REDIRECT_PLAYSTORE)
                            }
                            resp = responseBuilder.build()
                            redirect = false
                        }
                    }
                }

                if (t == null) {
                    redirect = false
                }

            } catch (e: Exception) {
                val responseBuilder = Response.Builder<R>()
                responseBuilder.status(Error.NETWORK_ERROR(ErrorDetail("At doRedirect", e)))
                return responseBuilder.build()
            }
        }

        return resp
    }

    /**
     * Wraps execute with the sub-thread hooks; onPostRunOnSubThread is skipped when execute
     * returns null. Both executor paths invoke this lambda on the executor's thread.
     */
    @JvmField
    val enqueueRequest: () -> Response<R>? = {
        onPreRunOnSubThread()
        val response: Response<R>? = execute()
        if (response != null) {
            onPostRunOnSubThread(response)
        }
        response
    }

    /**
     * Enqueue this request as well as to call two callback function.
     * Serial response to handle some request with an executor.
     *
     * @param service ExecutorService to run this request.
     */
    fun enqueueOnExecutor(
        service: ExecutorService,
        onSuccess: ((Response<R>) -> Unit)?,
        onError: ((Response<R>?, Error) -> Unit)?,
        isPostToUIThread: Boolean
    ) {
        // The whole request runs on the executor; only the dispatch moves to the UI thread when
        // that is requested.
        service.execute {
            val response: Response<R>? = enqueueRequest.invoke()
            if (isPostToUIThread) {
                runOnUIThread { dispatchResult(response, onSuccess, onError) }
            } else {
                dispatchResult(response, onSuccess, onError)
            }
        }
    }
    /**
     * Enqueue this request as well as to call a Kotlin Result callback function.
     * Serial response to handle some request with an executor.
     *
     * @param service ExecutorService to run this request.
     * @param onResult callback function.
     * @param isPostToUIThread Whether to post a callback on UI thread.
     */
    fun enqueueResultOnExecutor(
        service: ExecutorService,
        onResult: ((Result<Response<R>>) -> Unit)?,
        isPostToUIThread: Boolean
    ) {
        service.execute {
            val response: Response<R>? = enqueueRequest.invoke()
            if (isPostToUIThread) {
                runOnUIThread { dispatchKotlinResult(response, onResult) }
            } else {
                dispatchKotlinResult(response, onResult)
            }
        }
    }

    /** Hands the result of an enqueued call to the success/error pair. */
    fun onPost(response: Response<R>?, onSuccess: ((Response<R>) -> Unit)?, onError: ((Response<R>?, Error) -> Unit)?) =
        dispatchResult(response, onSuccess, onError)

    /** Hands the result of an enqueued call to the single Result handler. */
    fun onPost(response: Response<R>?, onResult: ((Result<Response<R>>) -> Unit)?) =
        dispatchKotlinResult(response, onResult)

    companion object {

        // A non-error response goes to onSuccess, and an error response goes to onError with its
        // status cast to Error. A null response goes to onError with an UNKNOWN error, and a null
        // callback is simply skipped.
        @JvmStatic
        fun <R> dispatchResult(
            response: Response<R>?,
            onSuccess: ((Response<R>) -> Unit)?,
            onError: ((Response<R>?, Error) -> Unit)?
        ) {
            if (response != null) {
                if (!response.isError) {
                    onSuccess?.invoke(response)
                } else {
                    onError?.invoke(response, response.status as Error)
                }
            } else {
                onError?.invoke(null, Error.UNKNOWN(detail = ErrorDetail("Response is null.")))
            }
        }

        @JvmStatic
        fun <R> dispatchKotlinResult(
            response: Response<R>?,
            onResult: ((Result<Response<R>>) -> Unit)?
        ) {
            // Any non-null response becomes Result.success even when its status is an error; only
            // a null response becomes a failure.
            val result: Result<Response<R>> = response?.let { response ->
                Result.success(response)
            } ?: Result.failure(Error.UNKNOWN(detail = ErrorDetail("Response is null.")))
            onResult?.invoke(result)
        }
    
        @JvmStatic
        fun closeQuietly(`is`: InputStream?) {
            // Null is ignored and an IOException from close is swallowed, so cleanup in finally
            // blocks cannot replace the status already recorded.
            try {
                `is`?.close()
            } catch (ioe: IOException) {
            }
        }

    }
}
