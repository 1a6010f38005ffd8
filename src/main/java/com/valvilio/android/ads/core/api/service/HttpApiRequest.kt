/*
 * Runs one HTTP call for a subclass that supplies the URL and a parser for the body, using
 * HttpURLConnection wrapped by Firebase Performance instrumentation. A call flows from execute,
 * which builds a Request from the overridable set* hooks, through executeRequest and
 * openConnection, then through followRedirects, and ends in a Response whose status is OK or an
 * Error. The enqueue variants run that same path either on an ExecutorService given through
 * requestSchedule or in an HttpRequestTask. They hand the Response to one Result callback or to a
 * success/error pair, optionally on the UI thread. The response interceptor and the scheduler are
 * per-instance state read at call time, so they must be set before enqueue or execute to apply.
 */
package com.valvilio.android.ads.core.api.service

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.api.AsyncApiCall
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.OK
import com.valvilio.android.ads.core.http.REDIRECT_PLAYSTORE
import com.valvilio.android.ads.core.http.Request
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.lang.notBlank
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.core.util.toInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlin.io.readBytes
import org.json.JSONException

/**
 * HttpApiRequest class.
 */
abstract class HttpApiRequest<R> : AsyncApiCall<R> {

    /**
     * Default timeout amount, which setTimeout reads as seconds; openConnection uses the same
     * number for both the connect and the read timeout.
     */
    private val DEFAULT_TIME_OUT = 60

    /**
     * Receives the builder once code, headers and content type are set and before the body is
     * read, so anything it sets on it, such as the status, is seen by the OK check in
     * executeRequest.
     */
    private var responseHandler: ApiCall.ResponseInterceptor<R> =
        ApiCall.ResponseInterceptor.DefaultResponseHandler()

    /**
     * When non-null, every enqueue runs the request on this executor instead of creating an
     * HttpRequestTask.
     */
    private var extraScheduler: ExecutorService? = null

    /**
     * Returns this so the call can be chained; it must come before enqueue, because enqueue reads
     * extraScheduler at call time.
     */
    override fun requestSchedule(scheduler: ExecutorService): AsyncApiCall<R> {
        extraScheduler = scheduler
        return this
    }

    /**
     * Replaces the default handler for this instance only, affecting requests executed after this
     * point.
     */
    override fun responseInterceptor(interceptor: ApiCall.ResponseInterceptor<R>): ApiCall<R> {
        responseHandler = interceptor
        return this
    }

    /**
     * Wraps the single ApiCallback into the success and error function pair and routes it through
     * the three-argument enqueue, so scheduler choice and UI-thread posting are the same for both
     * styles.
     */
    override fun enqueue(callback: ApiCallback<R>, isPostUIThread: Boolean) {
        enqueue(SuccessCallbackAdapter(callback), ErrorCallbackAdapter(callback), isPostUIThread)
    }

    /**
     * A new Callable is made on each read. It calls execute directly, so unlike enqueueRequest it
     * runs neither onPreRunOnSubThread nor onPostRunOnSubThread, and it yields null when execute
     * catches an exception.
     */
    override val task: Callable<Response<R>?>
        get() = Callable { executeSelf(this) }

    /**
     * singletonEnable is not open, so it returns false for every subclass; a different answer
     * needs isSingleton itself to be overridden.
     */
    override fun isSingleton(): Boolean = singletonEnable()

    /**
     * Whether own api request is singletonized.
     *
     * @return true, if singletonized. default `false`.
     */
    fun singletonEnable(): Boolean = false

    /**
     * Preproc on sub-thread(not guaranty main thread.)
     */
    @Throws(InterruptedException::class)
    open fun onPreRunOnSubThread() {
    }

    /**
     * PostProc on sub-thread(not guaranty main thread.)
     */
    open fun onPostRunOnSubThread(result: Response<R>) {
    }

    // override this if customize connection
    @Throws(Exception::class)
    open fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection {
        // openConnection calls this before it applies timeouts, method, headers and body, so
        // values set here for those can be replaced afterwards.
        return conn
    }

    // override this if customize connection
    @Throws(Exception::class)
    open fun configuresHttpConnection(conn: HttpURLConnection): HttpURLConnection {
        // Used for every URL whose protocol is not https; as with the https hook, openConnection
        // applies its own settings after this returns.
        return conn
    }

    /**
     * Called when response is failed.
     *
     * @param status ERROR status of response.
     */
    open fun onFailed(status: State, t: Throwable?) {
    }

    /**
     * Set up http timeout.
     *
     * @return timeout (Pair(Int,TimeUnit))
     */
    open fun setTimeout(): Pair<Int, TimeUnit> = Pair(DEFAULT_TIME_OUT, TimeUnit.SECONDS)

    /**
     * Set request method.
     *
     * @return request method
     */
    open fun setMethod(): Request.Method = Request.Method.GET

    /**
     * Set http header.
     *
     * @return header
     */
    open fun setHeader(): Header = Header.Builder().build()

    /**
     * Set query parameter.
     *
     * @return  key-value parameter or null.
     */
    open fun setQueryParameters(): HashMap<String, String>? = null

    /**
     * Set http body.
     *
     * @return body for post.
     */
    @Throws(IOException::class, JSONException::class)
    open fun setBody(): String = ""

    /**
     * Set doInput flag.
     *
     * @return waiting for url connection with input stream.
     */
    open fun setDoInput(): Boolean = true

    /**
     * @return true, if request should be canceled.
     */
    open fun shouldCancel(): Boolean = false

    /**
     * @return request url.
     */
    abstract fun getRequestUrl(): String

    /**
     * Implements stream reading.
     *
     * @return any object parsed by raw data.
     * @throws IOException when a invalidated parsing
     */
    @Throws(IOException::class)
    abstract fun onSuccess(stream: InputStream?): R?

    /**
     * Callback for ppl who wanna redirect.
     *
     * @param redirectUrl callee
     * @param request     requester
     * @return true if possible synchronous redirecting. default `true`.
     */
    open fun onRedirect(redirectUrl: Uri, request: Request.Builder): Boolean = true

    /**
     * Called from followRedirects when a Location has the market scheme, just before the response
     * status becomes REDIRECT_PLAYSTORE; that URI is never fetched.
     */
    open fun onRedirectToGooglePlay(urlScheme: Uri) {}

    /**
     * Enqueue request with given callback.
     *
     * @param onResult the callback.
     */
    override fun enqueue(onResult: ((Result<Response<R>>) -> Unit)?, isPostToUIThread: Boolean) {
        // also returns the executor when one is set, so the elvis branch, a lambda invoked
        // immediately, runs only when no scheduler was given. In that branch the pair from
        // setTimeout, for example (60, SECONDS), goes to the task.
        extraScheduler?.also { enqueueOnExecutorSingle(it, onResult, isPostToUIThread) } ?: {
            val (DEFAULT_TIME_OUT, TimeUnit) = setTimeout()
            val task = HttpRequestTask<R>(
                request = this,
                onResult = onResult,
                timeOut = DEFAULT_TIME_OUT,
                timeUnit = TimeUnit
            )
            task.execute()
        }()
    }

    /**
     * Execute request synchronously.
     *
     * @param onResult the callback.
     */
    override fun execute(onResult: ((Result<Response<R>>) -> Unit)?) {
        // Runs on the calling thread; a null from execute reaches onResult as a failure holding
        // Error.UNKNOWN.
        deliverResult(execute(), onResult)
    }

    /**
     * Enqueue request with given callbacks.
     *
     * @param onSuccess the callback on success.
     * @param onError   the callback on error.
     */
    override fun enqueue(
        onSuccess: ((Response<R>) -> Unit)?,
        onError: ((Response<R>?, Error) -> Unit)?,
        isPostToUIThread: Boolean,
    ) {
        // Same scheduler choice as the Result-style enqueue: a set executor takes precedence,
        // otherwise an HttpRequestTask is built with the timeout from setTimeout.
        extraScheduler?.also {
            enqueueOnExecutor(executor = it, onSuccess, onError, isPostToUIThread)
        } ?: {
            val (DEFAULT_TIME_OUT, TimeUnit) = setTimeout()
            val task = HttpRequestTask(
                request = this,
                onSuccess = onSuccess,
                onError = onError,
                timeOut = DEFAULT_TIME_OUT,
                timeUnit = TimeUnit
            )
            task.execute()
        }()
    }

    /**
     * Execute request with given callbacks.
     *
     * @param onSuccess the callback on success.
     * @param onError   the callback on error.
     */
    override fun execute(onSuccess: ((Response<R>) -> Unit)?, onError: ((Response<R>?, Error) -> Unit)?) {
        // Runs on the calling thread. An error-status response goes to onError with its status,
        // and a null from execute goes to onError with no response.
        deliverResponse(execute(), onSuccess, onError)
    }

    /**
     * Execute request with response interceptor.
     */
    override fun execute(): Response<R>? {
        // An exception from the URL, query, request-building or redirect steps is logged and
        // turned into null, which both deliver helpers report as an unknown error. Failures that
        // executeRequest catches come back instead as a Response with an Error status.
        try {
            val url = getRequestUrl()
            val queryParam = setQueryParameters()
            val request = buildRequest()
                .url(url)
                .queryParams(queryParam)
                .build()

            // executeRequest reports connection and stream problems as an Error status on the
            // Response, so followRedirects receives a Response even for a failed call.
            return followRedirects(executeRequest(request))
        } catch (e: Exception) {
            Logger.e("executed request", e)
            return null
        }
    }

    /**
     * Prepare to connect a url with given parameters.
     *
     * @param url the url.
     * @param queryParameter the query parameters.
     * @return the request.
     */
    @Throws(IOException::class, JSONException::class)
    fun prepareRequest(
        url: String,
        queryParameter: HashMap<String, String>? = null
    ): Request = buildRequest().url(url).queryParams(queryParameter).build()

    /**
     * Re-reads setMethod, setHeader, setBody, setTimeout and setDoInput on each call. It runs once
     * per request and again for every redirect hop, so a POST body is rebuilt and sent again to
     * each Location.
     */
    @Throws(IOException::class, JSONException::class)
    private fun buildRequest(): Request.Builder {
        val method = setMethod()
        val builder = Request.Builder().method(method).header(setHeader())
        // Only POST gets its body from setBody; GET and any other method carry an empty string,
        // and openConnection writes a body only for POST.
        val body = when (method) {
            Request.Method.POST -> setBody()
            else -> ""
        }
        return builder.body(body).timeout(setTimeout()).doInput(setDoInput())
    }

    /**
     * The request and its sub-thread hooks run on the executor thread; isPostToUIThread only moves
     * the callback delivery to the UI thread.
     */
    private fun enqueueOnExecutor(
        executor: ExecutorService,
        onResult: ((Response<R>) -> Unit)?,
        onError: ((Response<R>?, Error) -> Unit)?,
        isPostToUIThread: Boolean = true,
    ) = executor.execute { runTwoCallbacks(this@HttpApiRequest, isPostToUIThread, onResult, onError) }

    /**
     * Result-callback counterpart of enqueueOnExecutor, with the same threading.
     */
    private fun enqueueOnExecutorSingle(
        executor: ExecutorService,
        onResult: ((Result<Response<R>>) -> Unit)?,
        isPostToUIThread: Boolean = true,
    ) = executor.execute { runOneCallback(this@HttpApiRequest, isPostToUIThread, onResult) }

    /**
     * Wraps execute in the sub-thread hooks: onPreRunOnSubThread runs first, and
     * onPostRunOnSubThread runs only for a non-null response. An exception from
     * onPreRunOnSubThread leaves invoke before the request is made.
     */
    private class ExecuteRequestAction<R>(private val request: HttpApiRequest<R>) : () -> Response<R>? {
        override fun invoke(): Response<R>? {
            request.onPreRunOnSubThread()
            val response = request.execute()
            response?.also { request.onPostRunOnSubThread(it) }
            return response
        }
    }

    /**
     * Used by runOneCallback and runTwoCallbacks; it is created once per instance, so repeated
     * enqueues share it.
     */
    internal val enqueueRequest: () -> Response<R>? = ExecuteRequestAction(this)

    /**
     * Delivers the result of a [HttpRequestTask] to the success/error callbacks.
     */
    internal fun onPost(response: Response<R>?, onSuccess: ((Response<R>) -> Unit)?, onError: ((Response<R>?, Error) -> Unit)?) =
        deliverResponse(response, onSuccess, onError)

    /**
     * Delivers the result of a [HttpRequestTask] to the single Result callback.
     */
    internal fun onPost(response: Response<R>?, onResult: ((Result<Response<R>>) -> Unit)?) = deliverResult(response, onResult)

    /**
     * Sequential followRedirects.
     *
     * @param initialResponse Response
     * @return Response
     */
    private fun followRedirects(initialResponse: Response<R>): Response<R> {
        // Returns the first response unchanged when it is not a redirect; otherwise it follows
        // Location headers one hop at a time.
        var responseNow: Response<R> = initialResponse
        var redirected: Boolean = responseNow.isRedirect()
        if (!redirected) return responseNow

        run redirect@{
            // The loop stops only on a response that is not a redirect, a refused redirect, a
            // missing Location header, a Location already followed, or an exception.
            val visitedLocations = mutableSetOf<String>()
            while (redirected) {
                try {
                    val location = responseNow.header["Location"]
                    // The Set-Cookie value of the current redirect response is forwarded as a
                    // Cookie header on the next hop only; cookies from earlier hops are not
                    // accumulated.
                    val cookie = responseNow.header["Set-Cookie"]
                    location?.let {
                        // add returns false for a Location already seen in this chain. So A -> B
                        // -> A ends at the second A with a NETWORK_ERROR response that keeps the
                        // last request and code, instead of looping.
                        if (!visitedLocations.add(it)) {
                            val looped = Response.Builder<R>()
                            looped.request = responseNow.request
                            looped.code = responseNow.code
                            looped.status = Error.NETWORK_ERROR(ErrorDetail("Redirect loop at $it"))
                            responseNow = looped.build()
                            redirected = false
                            return@let
                        }
                        val builder = buildRequest().url(it)
                        if (cookie != null) builder.addHeader("Cookie", cookie)

                        val uri = Uri.parse(it)
                        // The scheme is compared in upper case, so http, HTTP and Https all pass.
                        // Any other scheme, and a Location with no scheme, is not fetched.
                        val scheme = uri.scheme?.uppercase()
                        val isAllowedScheme =
                            scheme == "HTTP" || scheme == "HTTPS"
                        // onRedirect is called for every Location, even one with a disallowed
                        // scheme, and may change the builder before it is built. The hop is
                        // fetched only when both onRedirect approves and the scheme check passes.
                        if (onRedirect(uri, builder) && isAllowedScheme) {
                            responseNow = executeRequest(builder.build())
                            redirected = responseNow.isRedirect()
                        } else {
                            // A refused hop ends the chain with UNKNOWN_PROTOCOL and keeps the
                            // redirect response's request, code and content type. A market URI
                            // instead gets REDIRECT_PLAYSTORE after onRedirectToGooglePlay runs.
                            responseNow = with(
                                Response.Builder<R>(),
                            ) {
                                request = responseNow.request
                                code = responseNow.code
                                contentType = responseNow.contentType
                                status = Error.UNKNOWN_PROTOCOL()
                                if (uri.scheme?.uppercase().equals("MARKET")) {
                                    onRedirectToGooglePlay(uri)
                                    status = REDIRECT_PLAYSTORE
                                }
                                build()
                            }

                            redirected = false
                        }

                    }
                        ?: kotlin.run {
                            // A redirect code with no Location header is returned as it is.
                            redirected = false
                        }
                } catch (e: Exception) {
                    // An exception ends the chain with a NETWORK_ERROR response on which this code
                    // sets no request or code.
                    val builder = Response.Builder<R>()
                    builder.status = Error.NETWORK_ERROR(ErrorDetail("At doRedirect", e))
                    responseNow = builder.build()

                    return@redirect
                }
            }
        }
        return responseNow
    }

    /**
     * Execute http connection.
     * <p>
     * <pre>
     * - open connection.
     * - configure this connection.
     * - set doInput and doOutput.
     * - configure header(this HttpApiRequest#setHeader).
     * - configure post body(this HttpApiRequest#setBody)
     * -
     * - if connect failed.
     * -     then exit.
     * -
     * - set the response code and content type.
     * - open input stream.
     * -     if response code = 200
     * -         then read input stream and onSuccess callback.
     * -         else read error stream and onFailed callback.
     * -
     * - close all stream.
     * </pre>
     *
     * @param request what connect to server.
     * @return response.
     * @see [HttpApiRequest.openConnection],
     * [HttpApiRequest.configuresHttpsConnection],
     * [HttpApiRequest.configuresHttpConnection],
     * [HttpApiRequest.setDoInput],
     * [Request.getHeaders],
     * [HttpApiRequest.setBody],
     * [HttpApiRequest.onFailed]
     */
    private fun executeRequest(request: Request): Response<R> {
        // The builder collects request, code, headers, content type, body and status across the
        // steps below and is built on every exit.
        val builder = Response.Builder<R>()
        builder.request = request
        var connection: HttpURLConnection?
        try {
            connection = openConnection(request)

        } catch (e: Exception) {
            Logger.e("Connection failed!!", e)
            // Only UnknownHostException maps to NETWORK_ERROR here. Any other failure from
            // openConnection, such as a failed cast or an exception from a configure hook, becomes
            // UNKNOWN.
            val error = when (e) {
                is UnknownHostException ->
                    Error.NETWORK_ERROR(ErrorDetail("Connect to ${request.url}", e))
                else ->
                    Error.UNKNOWN(ErrorDetail("Connect to ${request.url}", e))
            }
            builder.status = error
            connection = null
        }

        connection?.also {
            // HttpsURLConnection is a subclass of HttpURLConnection, so this type check shows
            // which openConnection branch produced the connection.
            Logger.i(if (it is HttpsURLConnection) "HttpsURLConnection" else "HttpURLConnection")

            try {
                // Checked after the connection object is configured but before connect, so a
                // cancelled request sends nothing. The returned builder has no code, and the
                // finally block still disconnects.
                if (shouldCancel()) {
                    Logger.info("Http connection is canceled")
                    return builder.build()
                }
                it.connect()

                val headers = it.headerFields
                val contentType = it.contentType

                Logger.d("contentType : $contentType")
                // responseCode waits for the server's reply; a SocketTimeoutException from it or
                // from connect lands in the outer catch as TIMEOUT_ERROR.
                builder.code = it.responseCode
                builder.header(headers)
                builder.contentType = Response.ContentType(contentType ?: "")
                responseHandler.handleResponse(builder)
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null

                try {
                    // inputStream throws for error codes such as 404. The error stream is then
                    // kept for the body and the status becomes NETWORK_ERROR, and return@also
                    // still runs the finally block below.
                    inputStream = try {
                        it.inputStream

                    } catch (e: Exception) {
                        Logger.e("Failed the getting inputStream.", e)
                        errorStream = it.errorStream
                        builder.status = Error.NETWORK_ERROR(ErrorDetail(e.message, e))
                        return@also
                    }

                } finally {
                    // Whichever stream was obtained is read fully into builder.body, so an error
                    // body stays on the response even though it is not parsed.
                    val vanillaStream = errorStream ?: inputStream
                    vanillaStream?.also { stream ->
                        builder.body = stream.readBytes()
                    }
                    closeQuietly(vanillaStream)

                    Logger.d("Response code : ${builder.code}")
                    var parsedStream: InputStream? = null
                    try {
                        // onSuccess runs only when the status equals OK after the interceptor and
                        // stream steps. An empty body gives a null result without calling
                        // onSuccess, and any other status goes to onFailed with no throwable.
                        if (builder.status == OK) {
                            builder.body?.also { body ->
                                if (body.isNotEmpty()) {
                                    parsedStream = body.toInputStream()
                                    val result = onSuccess(parsedStream!!)
                                    builder.set(result)
                                } else {
                                    Logger.d("Response body : NONE")
                                    builder.set(null)
                                }
                            }
                        } else {
                            val status = builder.status
                            onFailed(status, null)

                        }
                    } catch (e: Exception) {
                        // An exception thrown by the subclass parser or by onFailed replaces the
                        // status with NETWORK_ERROR; the bytes already read stay on builder.body.
                        builder.status = Error.NETWORK_ERROR(ErrorDetail("Occured status in 'onSuccess' or `onFailed`", e))

                    } finally {
                        closeQuietly(parsedStream)
                    }
                }
            } catch (e: Exception) {
                // Reached for failures in connect, in reading the status line, in the interceptor
                // or in reading the body. Only SocketTimeoutException is told apart, as
                // TIMEOUT_ERROR.
                val error = when (e) {
                    is SocketTimeoutException ->
                        Error.TIMEOUT_ERROR(ErrorDetail(reason = e))

                    else ->
                        Error.NETWORK_ERROR(ErrorDetail(reason = e))
                }

                builder.status = error

            } finally {
                // Runs on every exit from the block, including the cancel return.
                it.disconnect()
            }
        }
        return builder.build()
    }

    /**
     * Create an instance of HttpURLConnection.
     *
     * @param request the http request info.
     * @return an instance of HttpURLConnection.
     * @throws IOException If failed creating a instance of HttpURLConnection.
     */
    private fun openConnection(request: Request): HttpURLConnection {
        try {
            var urlConnection: HttpURLConnection? = null
            // An https URL gets configuresHttpsConnection and any other protocol gets
            // configuresHttpConnection; the cast to HttpsURLConnection depends on this protocol
            // check.
            if (request.url.protocol == "https") {
                val connection = FirebasePerfUrlConnection.instrument(request.url.openConnection()) as HttpsURLConnection
                urlConnection = configuresHttpsConnection(connection)
            } else {
                val connection = FirebasePerfUrlConnection.instrument(request.url.openConnection()) as HttpURLConnection
                urlConnection = configuresHttpConnection(connection)
            }

            // open connection error.
            if (urlConnection == null) {
                val connection = FirebasePerfUrlConnection.instrument(request.url.openConnection()) as HttpURLConnection
                urlConnection = connection
            }

            // The timeout pair is converted to milliseconds and used for both connect and read, so
            // (60, SECONDS) becomes 60000 ms for each.
            TimeUnit.MILLISECONDS.convert(request.timeout.first.toLong(), request.timeout.second).toInt()
                .also {
                    urlConnection.readTimeout = it
                    urlConnection.connectTimeout = it
                }

            urlConnection.requestMethod = request.method.toString()
            urlConnection.doInput = request.isDoInput

            // Copies headers by index; with no headers, size is 0 and the range 0..-1 is empty.
            for (i in 0..request.headers.size() - 1) {
                urlConnection.setRequestProperty(
                    request.headers.key(i),
                    request.headers.value(i)
                )
            }

            // doOutput is set only for POST, before the body string is passed to notBlank together
            // with a RequestBodyWriter for this connection.
            if (request.method == Request.Method.POST) {
                urlConnection.doOutput = true
                request.body.notBlank(RequestBodyWriter(urlConnection))
            }
            return urlConnection

        } catch (e: Exception) {
            // The exception is logged and rethrown so that executeRequest can classify it.
            Logger.e("HttpURLConnection creates failed.")

            throw e
        }
    }

    companion object {

        /**
         * Only an IOException from close is swallowed; a null stream is skipped.
         */
        private fun closeQuietly(stream: InputStream?) {
            try {
                stream?.close()
            } catch (ignored: IOException) {
            }
        }

        /**
         * Delivers a [Response] to caller.
         *
         * @param response the response.
         * @param onResult the callback.
         */
        private fun <R> deliverResult(
            response: Response<R>?,
            onResult: ((Result<Response<R>>) -> Unit)?,
        ) {
            // A null response, as produced when execute catches an exception, becomes a failure
            // carrying Error.UNKNOWN. onResult may be null, in which case nothing is delivered.
            val result: Result<Response<R>> = response?.let {
                Result.success(it)
            } ?: run {
                Result.failure(Error.UNKNOWN(ErrorDetail("Response is null.")))
            }

            onResult?.invoke(result)
        }

        /**
         * Delivers a [Response] to caller.
         *
         * @param response the response.
         * @param onSuccess the success callback.
         * @param onError the error callback.
         */
        private fun <R> deliverResponse(
            response: Response<R>?,
            onSuccess: ((Response<R>) -> Unit)?,
            onError: ((Response<R>?, Error) -> Unit)?,
        ) {
            // isError decides the branch, and the status is cast to Error for onError; both
            // callbacks are optional.
            if (response != null) {
                if (response.isError()) onError?.invoke(response, response.status as Error)
                else onSuccess?.invoke(response)
            } else {
                onError?.invoke(null, Error.UNKNOWN(ErrorDetail("Response is null.")))
            }
        }

        /**
         * apply makes enqueueRequest resolve on the receiver. The request runs on the current
         * executor thread, and only the delivery is posted when isPost is true.
         */
        private fun <R> runOneCallback(receiver: HttpApiRequest<R>, isPost: Boolean, onResult: ((Result<Response<R>>) -> Unit)?) = receiver.apply {
            val response = enqueueRequest()
            if (isPost) runOnUIThread { deliverResult(response, onResult) }
            else deliverResult(response, onResult)
        }

        /**
         * Two-callback counterpart of runOneCallback, with the same threading.
         */
        private fun <R> runTwoCallbacks(receiver: HttpApiRequest<R>, isPost: Boolean, onSuccess: ((Response<R>) -> Unit)?, onError: ((Response<R>?, Error) -> Unit)?) = receiver.apply {
            val response = enqueueRequest()
            if (isPost) runOnUIThread { deliverResponse(response, onSuccess, onError) }
            else deliverResponse(response, onSuccess, onError)
        }

        /**
         * Used by the task property; it returns whatever execute returns, including null.
         */
        private fun <R> executeSelf(receiver: HttpApiRequest<R>) = receiver.execute()
    }
}
