/*
 * Runs one HTTP request on an AsyncTask background thread and hands the result to a listener as a
 * GlossomAdsResponse. The caller sets the public fields (URL, method, parameters, timeouts,
 * compression, listener) and then starts the task through the companion executeOnExecutor, which
 * uses one shared thread pool. doInBackground builds a query string for GET or a JSON body for
 * POST/PUT, gzipping the body if asked, and connects only when the network is up. It then calls
 * the overridable prepare and task hooks, through which subclasses fill the response, and records
 * any failure on the response instead of throwing. onPostExecute works out timing and speed,
 * notifies the listener once and releases the parameters.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.AsyncTask
import android.os.Handler
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import org.json.JSONObject

/**
 * 通信ローダークラス
 */
open class GlossomAdsLoader: AsyncTask<String, Void, GlossomAdsResponse>() {

    enum class HttpMethod {
        GET,    //エンドポイントにリクエストを行う
        POST,   //エンドポイントにクエリを送る
        PUT,    //エンドポイントにファイルを登録する
        DELETE  //エンドポイントから登録を解除する
    }

    /**
     * finishLoad is called at most once, from onPostExecute on the main thread, and the listener
     * is dropped right after.
     */
    interface OnLoaderFinishListener {
        /**
         * 読み込み完了
         *
         * @param response  レスポンスオブジェクト
         */
        fun finishLoad(response: GlossomAdsResponse?)
    }

    var mUrl: String? = null                 //エンドポイントのURL
    var mHttpMethod: HttpMethod? = null      //HTTPメソッド
    /**
     * For a GET query and for a POST/PUT body, a non-empty mParams wins over mParamsString;
     * mJsonObject is used only for POST/PUT, and only when both are empty.
     */
    var mParams: HashMap<String, String>? = null
    var mParamsString: String? = null
    var mJsonObject: JSONObject? = null
    /**
     * Both timeouts go straight to the connection setters, which take milliseconds, so the value
     * clear sets, 60 * 1000, means 60 seconds.
     */
    var mReadTimeout = 0                     //読み込み時のタイムアウト
    var mConnectionTimeout = 0               //接続時のタイムアウト
    /**
     * Only EVENT_BODY_GZIP turns on compression; any other value sends the body as it is.
     */
    var mBodyCompression = 0
    var mListener: OnLoaderFinishListener? = null
    var mHandler: Handler? = null              // the handler of the caller that started the load
    private val zoneId: String = ""
    private val adId: String = ""

    /**
     * Set when doInBackground starts and read in onPostExecute to work out elapsedTime.
     */
    private var startTime: Long = 0

    /**
     * A null method gives an empty string, which setRequestMethod rejects, so the request ends in
     * the generic exception branch.
     */
    private val methodName: String
        get() = when (mHttpMethod) {
            HttpMethod.GET -> "GET"
            HttpMethod.POST -> "POST"
            HttpMethod.PUT -> "PUT"
            HttpMethod.DELETE -> "DELETE"
            else -> ""
        }

    /**
     * Only a running task is cancelled. doInBackground checks isCancelled before connecting and
     * after sending, and a cancelled task gets onCancelled instead of onPostExecute.
     */
    fun cancel() {
        if (status == Status.RUNNING) {
            cancel(true)
        }
    }

    /**
     * Dropping the listener here means a cleared loader never calls finishLoad; mBodyCompression
     * and mHandler are left unchanged.
     */
    fun clear() {
        mListener = null
        mUrl = null
        mHttpMethod = null
        mParamsString = null
        mParams = null
        mJsonObject = null
        mReadTimeout = DEFAULT_READ_TIMEOUT_SEC
        mConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT_SEC
    }

    override fun doInBackground(vararg param: String): GlossomAdsResponse {
        var connection: HttpURLConnection? = null
        var body: String? = null
        var result = ""
        var bodyBytes: ByteArray? = null
        var errorBuilder: StringBuilder
        var errorResult = ""
        startTime = System.currentTimeMillis()

        // レスポンスオブジェクト生成
        val response = GlossomAdsResponse()

        // responseの初期化
        prepare(response)
        // These defaults are what an early return after cancellation reports: not successful, with
        // code -1.
        response.contentSize = 0
        response.zoneId = zoneId
        response.adId = adId
        response.success = false
        response.responseCode = RESPONSE_CODE_UNKNOWN

        // 処理中にエラーが発生しうる場合
        var reader: BufferedReader? = null
        try {
            // GETメソッドのとき、パラメータをクエリにして送る
            if (mParams != null && mParams!!.isNotEmpty() && mHttpMethod == HttpMethod.GET) {
                // mUrl is changed in place; with mParams {a=1}, "base" becomes "base?a=1".
                mUrl += "?" + getParameterString(mParams)
            } else if (!mParamsString.isNullOrBlank() && mHttpMethod == HttpMethod.GET) {
                mUrl += "?" + mParamsString
            }

            response.requestUrl = mUrl
            val url = URL(mUrl)
            val openConnection: URLConnection? = url.openConnection()
            // The cast to HttpURLConnection fails for a non-HTTP URL; connection is still null
            // then, so the catch stores the stack trace.
            connection = FirebasePerfUrlConnection.instrument(openConnection as URLConnection) as HttpURLConnection
            connection.readTimeout = mReadTimeout
            connection.setConnectTimeout(mConnectionTimeout)
            connection.doInput = true
            connection.requestMethod = methodName
            connection.instanceFollowRedirects = true
            // POSTまたはPUTのとき、JSON形式でデータを送る
            if (mHttpMethod == HttpMethod.POST || mHttpMethod == HttpMethod.PUT) {
                connection.doOutput = true
                connection.useCaches = false
                connection.setRequestProperty("Content-Type", "application/json")
                // The body precedence is mParams as a JSON string, then mParamsString, then
                // mJsonObject.
                body = when {
                    mParams != null && mParams!!.isNotEmpty() -> GlossomAdsUtils.getJsonString(mParams!!)
                    !mParamsString.isNullOrBlank() -> mParamsString
                    mJsonObject != null -> mJsonObject.toString()
                    else -> null
                }
                if (!body.isNullOrBlank()) {
                    if (mBodyCompression == EVENT_BODY_GZIP) {
                        bodyBytes = gzipCompress(body)
                        connection.setRequestProperty("Content-Encoding", "gzip")
                        // Fixed-length streaming must declare exactly the bytes written later, so
                        // for gzip it is the compressed size.
                        connection.setFixedLengthStreamingMode(if (bodyBytes == null) 0 else bodyBytes.size)
                    } else {
                        // This counts UTF-8 bytes, not characters: "é" counts as 2.
                        connection.setFixedLengthStreamingMode(body.toByteArray().size)
                    }
                } else {
                    connection.setFixedLengthStreamingMode(0)
                }
            }
            // This check is made before any network traffic, so cancelling at this point sends
            // nothing.
            if (isCancelled) {
                return response
            }
            // Offline requests never connect; the response carries code 503 and a fixed message.
            if (GlossomAdsUtils.isConnected(AdfurikunSdk.appContext)) {
                connection.connect()

                // データの送信時
                if (mHttpMethod == HttpMethod.POST || mHttpMethod == HttpMethod.PUT && !body.isNullOrBlank()) {
                    if (!body.isNullOrBlank()) {
                        val printStream = PrintStream(connection.outputStream)
                        if (mBodyCompression == EVENT_BODY_GZIP) {
                            // Compressed bytes are written raw; uncompressed text goes through
                            // print.
                            printStream.write(bodyBytes!!)
                        } else {
                            printStream.print(body)
                        }
                        printStream.flush()
                        // Closing the stream ends the request body before task reads the reply.
                        printStream.close()
                    }
                }
                // After this second cancellation check, the task hook runs and reads the reply on
                // this background thread.
                if (isCancelled) {
                    return response
                }

                // タスクを処理
                task(connection, response, body)

                // ダウンロードサイズを記録
                response.downloadedSize = connection.contentLength
            } else {
                // ネットワークオフライン
                response.success = false
                response.responseCode = RESPONSE_CODE_OFFLINE
                response.errorMessage = "network is offline"
            }
        } catch (e: SocketTimeoutException) {
            // 通信タイムアウト
            response.timeout = true
            // Only the timeout flag and message are set, so responseCode stays -1.
            response.errorMessage = "network is timeout"
        } catch (e: StackOverflowError) {
            // StackOverflowErrorのハンドル
            response.errorMessage = e.message ?: result
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryErrorのハンドル
            response.errorMessage = e.message ?: result
        } catch (e: Exception) {
            // An HTTP error status usually surfaces here as an IOException thrown from task.
            // Status and error body are then read from the connection, and any new failure is
            // stored as that failure's stack trace.
            if (connection != null) {
                try {
                    response.downloadedSize = connection.contentLength
                    response.responseCode = connection.responseCode
                    errorBuilder = StringBuilder()
                    reader = BufferedReader(InputStreamReader(connection.errorStream))
                    // The error body's lines are joined without line breaks.
                    while (reader.readLine()?.also { errorResult = it } != null) {
                        errorBuilder.append(errorResult)
                    }
                    response.errorMessage = errorBuilder.toString()
                } catch (e2: Exception) {
                    response.errorMessage = GlossomAdsUtils.printStackTrace(e2)
                }
            } else {
                response.errorMessage = GlossomAdsUtils.printStackTrace(e)
            }
        } finally {
            // 終了処理
            GlossomAdsUtils.close(reader)
            // The finally block also runs on the early cancellation returns, so the connection is
            // always released.
            connection?.disconnect()
        }
        return response
    }

    /**
     * This is final so cancellation always clears state, and the listener is never called for a
     * cancelled load.
     */
    final override fun onCancelled() {
        clear()
    }

    override fun onPostExecute(response: GlossomAdsResponse) {
        // Gives seconds as a float: 1500 ms becomes 1.5.
        response.elapsedTime = (System.currentTimeMillis() - startTime) / 1000f
        // contentLength is -1 when the length is unknown, so it is clamped to 0.
        if (response.downloadedSize < 0) {
            response.downloadedSize = 0
        }
        if (response.downloadedSize > 0) {
            // Gives decimal megabytes per second: 3,000,000 bytes in 1.5 s gives 2.0.
            response.speed = response.downloadedSize / 1000f / 1000f * (1f / response.elapsedTime)
        }
        mListener?.finishLoad(response)
        mListener = null

        // 必要なくなったデータの解放
        if (mJsonObject != null) {
            mJsonObject = null
        }
        if (mParams != null) {
            // The map is the caller's instance, so clearing it also empties it for anyone else
            // holding it.
            mParams!!.clear()
            mParams = null
        }
    }

    /**
     * リスナー登録
     *
     * @param listener  リスナー
     */
    fun setOnLoaderFinishListener(listener: OnLoaderFinishListener?) {
        this.mListener = listener
    }

    /**
     * Runs before the defaults in doInBackground, so anything it sets for contentSize, zoneId,
     * adId, success or responseCode is overwritten.
     */
    open fun prepare(response: GlossomAdsResponse?) {}

    /**
     * Subclasses read the response here. An IOException thrown from it goes to the catch branches,
     * and a SocketTimeoutException sets the timeout flag.
     */
    @Throws(IOException::class)
    open fun task(connection: HttpURLConnection?, response: GlossomAdsResponse?, body: String?) {
    }

    /**
     * gzip圧縮
     */
    private fun gzipCompress(body: String?): ByteArray? {
        // Returns null for a blank body or any compression failure.
        return try {
            if (body.isNullOrBlank()) {
                return null
            }
            val bao = ByteArrayOutputStream()
            val os: OutputStream = GZIPOutputStream(bao)
            os.write(body.toByteArray())
            // close writes the gzip trailer, so it must come before toByteArray.
            os.close()
            bao.toByteArray()
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        const val EVENT_BODY_UNCOMPRESSED = 0
        const val EVENT_BODY_GZIP = 1
        const val RESPONSE_CODE_UNKNOWN = -1
        const val RESPONSE_CODE_OFFLINE = 503
        const val DEFAULT_READ_TIMEOUT_SEC = 60 * 1000
        const val DEFAULT_CONNECTION_TIMEOUT_SEC = 60 * 1000

        /**
         * Core and maximum sizes are equal, for example 5 threads on 4 processors. Tasks beyond
         * the 1000-slot queue are rejected, and executeOnExecutor then returns false.
         */
        private val corePoolSize = Runtime.getRuntime().availableProcessors() + 1
        private val maxPoolSize = corePoolSize
        private var sharedExecutor: ThreadPoolExecutor? = null

        /**
         * アセットローダーを実行する
         *
         * @param loader  アセットローダー
         * @return                  成否
         */
        @JvmStatic
        fun executeOnExecutor(loader: GlossomAdsLoader): Boolean {
            try {
                // The pool is created on first use and shared by all loaders after that.
                if (sharedExecutor == null) {
                    sharedExecutor = ThreadPoolExecutor(corePoolSize, maxPoolSize,
                            1, TimeUnit.SECONDS,
                            LinkedBlockingQueue(1000))
                }
                // AsyncTask throws if this loader has already been run, and that exception is
                // turned into false.
                loader.executeOnExecutor(sharedExecutor, *arrayOf<String>())
            } catch (e: Exception) {
                return false
            }
            return true
        }

        /**
         * Returns null for null or empty input. Pairs follow HashMap iteration order, and only the
         * values are URL-encoded: {a="x y"} gives "a=x+y".
         */
        fun getParameterString(params: HashMap<String, String>?): String? {
            var str: String? = null
            val sb = StringBuilder()
            var isFirst = true

            // アサーション
            if (params == null || params.isEmpty()) {
                return null
            }
            try {
                for (key in params.keys) {
                    str = params[key]
                    if (isFirst) {
                        isFirst = false
                    } else {
                        sb.append("&")
                    }
                    sb.append(key).append("=").append(URLEncoder.encode(str, "UTF-8"))
                }
            } catch (e: UnsupportedEncodingException) {
                // The error is logged, and whatever was built so far is returned.
                LogUtil.detail_e("adfurikun","*****error is ${e.message}")
            }
            return sb.toString()
        }
    }
}
