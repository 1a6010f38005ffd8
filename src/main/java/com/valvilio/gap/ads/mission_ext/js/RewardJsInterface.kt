/*
 * Bridges JavaScript running in a WebView to the reward SDK: page script calls the annotated
 * methods with an app key and, for queries, a callback format string. Each method checks the key
 * with validateAppKey and the callback for emptiness, reports a failed check as an event through
 * SdkModuleApi and the logger, and then calls the matching RakutenReward API. Results are put into
 * the callback with String.format and run in the page by evaluateJs, which posts the script to the
 * WebView. On failure the page gets a fallback value such as "-1", "[]" or "null". Both
 * getLSPointHistory overloads pass into requestLsPointHistory, which makes the last parameter
 * checks.
 */
package com.valvilio.gap.ads.mission_ext.js

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_sps.api.openSpsPortal
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * One instance serves the WebView passed in. Every annotated method returns nothing and answers,
 * when it answers at all, by evaluating JavaScript later.
 */
class RewardJsInterface constructor(webView: WebView) {

    /**
     * Held weakly so the bridge does not keep the WebView alive. Each reply calls get() and skips
     * evaluation without error once the WebView has been collected.
     */
    private val webViewRef: WeakReference<WebView> = WeakReference(webView)
    /**
     * Created on first use, either by the JSON overload of getLSPointHistory or by a successful LS
     * history reply.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Gson target for the JSON overload of getLSPointHistory, so its property names must match the
     * page's JSON keys. A missing offset or limit stays 0 and passes the -1 check in
     * requestLsPointHistory. A missing tenantId or appName turns into "" there and fails it.
     */
    data class LSPointHistoryRequestParams(
        val tenantId: String? = null,
        val appName: String? = null,
        val status: String? = null,
        val offset: Int = 0,
        val limit: Int = 0
    )
    
    /**
     * The callback must hold one %s. For example, "onPoint(%s)" with a balance whose toString is
     * 120 runs "onPoint(120)".
     */
    @JavascriptInterface
    fun getUserRewardPoint(appKey: String?, callback: String?) {
        RewardSdkLog.d("JS-GetUserRewardPoint: appKey = $appKey, callback = $callback")

        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-user-point")) return

            // Validate the callback
            if (callback.isNullOrEmpty()) {
                // A missing callback raises an event but gets no reply, since there is no script
                // to evaluate.
                val item = EventItem.createItem("error-js-ext-user-point")
                item.addExtra("description", "Callback is null or empty")
                SdkModuleApi.sendEvent(item)
                RewardSdkLog.d("JS-error-js-ext-user-point: Callback is null or empty")
                return
            }

            // The balance is read straight from RakutenReward.user and inserted without escaping,
            // so the page receives a bare value.
            webViewRef.get()?.evaluateJs(String.format(callback, RakutenReward.user.point.toString()))
        } catch (e: Exception) {
            RewardSdkLog.e("JS-error-js-ext-user-point: Please import rewardsdknative-core library.", e)
        }
    }

    /**
     * Replies with a JSON array of objects, one per history entry. On API failure it sends an
     * event and replies "[]", so the page sees an empty history.
     */
    @JavascriptInterface
    fun getPointHistory(appKey: String?, callback: String?) {
        RewardSdkLog.d("JS-GetPointHistory: appKey = $appKey, callback = $callback")

        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-point-history")) return

            // Validate the callback
            if (callback.isNullOrEmpty()) {
                val item = EventItem.createItem("error-js-ext-point-history")
                item.addExtra("description", "Callback is null or empty")
                SdkModuleApi.sendEvent(item)
                RewardSdkLog.d("JS-error-js-ext-point-history: Callback is null or empty")
                return
            }

            // Before insertion the array text has its backslashes doubled first and its quotes
            // escaped second, so it can sit inside a double-quoted JS string: [{"points":5}]
            // becomes [{\"points\":5}]. Doing quotes first would double the backslashes just
            // added.
            RakutenReward.getPointHistory(
                onSuccess = { rakutenRewardPointHistory ->
                    val pointHistoryJSONArray = JSONArray()
                    for (pointHistory in rakutenRewardPointHistory.history) {
                        // The "month" key is filled from pointdate.
                        val historyjsonObject = JSONObject()
                        historyjsonObject.put("points", pointHistory.point)
                        historyjsonObject.put("month", pointHistory.pointdate)
                        pointHistoryJSONArray.put(historyjsonObject)
                    }
                    
                    // Format the result
                    val formatted = pointHistoryJSONArray.toString()
                        .replace("\\", "\\\\")
                        .replace("\"", "\\\"")
                    val callbackStr = String.format(callback, formatted)
                    RewardSdkLog.d("JS-GetPointHistory: callbackStr = $callbackStr")
                    webViewRef.get()?.evaluateJs(callbackStr)
                },
                onFailure = {
                        RakutenRewardAPIError ->
                    val item = EventItem.createItem("error-js-ext-point-history")
                    item.addExtra("description", "API Error <${RakutenRewardAPIError}>")
                    SdkModuleApi.sendEvent(item)
                    RewardSdkLog.d("JS-GetPointHistory: failed [$RakutenRewardAPIError]")
                    webViewRef.get()?.evaluateJs(String.format(callback, "[]"))
                }
            )
        } catch (e: Exception) {
            // An Exception thrown synchronously inside the try is only logged, and the page gets
            // no reply.
            RewardSdkLog.e("JS-error-js-ext-point-history: Please import rewardsdknative-core library.", e)
        }
    }

    /**
     * An empty tenantId or appName answers "-1" at once without calling the API. API failure also
     * answers "-1", so the page cannot tell these cases apart from the reply. On success,
     * "onLs(%s)" with 300 points runs "onLs(300)".
     */
    @JavascriptInterface
    fun getLSProcessingPoint(appKey: String?, tenantId: String?, appName: String?, callback: String?) {
        RewardSdkLog.d("JS-GetLSProcessingPoint: appKey = $appKey, tenantId = $tenantId, appName = $appName, callback = $callback")

        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-ls-process-point")) return

            // Validate the callback
            if (callback.isNullOrEmpty()) {
                val item = EventItem.createItem("error-js-ext-ls-process-point")
                item.addExtra("description", "Callback is null or empty")
                SdkModuleApi.sendEvent(item)
                RewardSdkLog.d("JS-error-js-ext-ls-process-point: Callback is null or empty")
                return
            }

            // Check the parameters before proceeding
            if (tenantId.isNullOrEmpty() || appName.isNullOrEmpty()) {
                RewardSdkLog.d("JS-GetLSProcessingPoint: Invalid parameters")
                webViewRef.get()?.evaluateJs(String.format(callback, "-1"))
                return
            }

            // The points value goes in through toString, unescaped.
            RakutenReward.getLSProcessingPoint(
                RewardRedeemRequest(tenantId = tenantId, appName = appName),
                onSuccess = { points ->
                    val callbackStr = String.format(callback, points.toString())
                    webViewRef.get()?.evaluateJs(callbackStr)
                },
                onFailure = {
                        RakutenRewardAPIError ->
                    val item = EventItem.createItem("error-js-ext-ls-process-point")
                    item.addExtra("description", "API Error <${RakutenRewardAPIError}>")
                    SdkModuleApi.sendEvent(item)
                    RewardSdkLog.d("JS-GetLSProcessingPoint: failed [$RakutenRewardAPIError]")
                    webViewRef.get()?.evaluateJs(String.format(callback, "-1"))
                }
            )
        } catch (e: Exception) {
            RewardSdkLog.e("JS-error-js-ext-ls-process-point: Please import rewardsdknative-core library.", e)
        }
    }

    /**
     * Positional overload where offset and limit arrive as text. Status is always "" here.
     */
    @JavascriptInterface
    fun getLSPointHistory(appKey: String?, tenantId: String?, appName: String?, offsetStr: String?, limitStr: String?, callback: String?) {
        RewardSdkLog.d("JS-GetLSPointHistory: appKey = $appKey, tenantId = $tenantId, appName = $appName, offset = $offsetStr, limit = $limitStr, callback = $callback")
        // A null or non-numeric value such as "abc" becomes -1, which requestLsPointHistory
        // rejects with the reply "null". Only exactly -1 is rejected, so "-5" parses to -5 and is
        // passed on.
        val offsetInt = offsetStr?.toIntOrNull() ?: -1
        val limitInt = limitStr?.toIntOrNull() ?: -1

        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-ls-point-history")) return

            // Validate the callback
            if (callback.isNullOrEmpty()) {
                val item = EventItem.createItem("error-js-ext-ls-point-history")
                item.addExtra("description", "Callback is null or empty")
                SdkModuleApi.sendEvent(item)
                RewardSdkLog.d("JS-error-js-ext-ls-point-history: Callback is null or empty")
                return
            }

            // A null tenantId or appName becomes "", which requestLsPointHistory then rejects.
            requestLsPointHistory(offsetInt, limitInt, tenantId ?: "", appName ?: "", callback, "")
        } catch (e: Exception) {
            RewardSdkLog.e("JS-error-js-ext-ls-point-history: Please import rewardsdknative-core library.", e)
        }
    }

    /**
     * Parsing runs before the app key and callback checks. Missing or malformed JSON therefore
     * answers the callback without validating appKey.
     */
    @JavascriptInterface
    fun getLSPointHistory(appKey: String?, requestParamsJson: String?, callback: String?) {
        RewardSdkLog.d("JS-GetLSPointHistory: appKey = $appKey, requestParamsJson = $requestParamsJson, callback = $callback")

        val requestParams = if (requestParamsJson != null) {
            try {
                // Gson returns null for an empty string or the literal "null" and throws on
                // malformed JSON. Both cases end in the null branch below.
                gson.fromJson(requestParamsJson, LSPointHistoryRequestParams::class.java)
            } catch (e: Exception) {
                RewardSdkLog.e("JS-GetLSPointHistory: Failed to parse requestParamsJson", e)
                null
            }
        } else {
            null
        }

        if (requestParams == null) {
            RewardSdkLog.d("JS-GetLSPointHistory: Invalid requestParamsJson")
            // With a null callback the format string is "" and an empty script is evaluated.
            // Otherwise %s is filled with the text "null", so "onHist(%s)" runs "onHist(null)".
            webViewRef.get()?.evaluateJs(String.format(callback ?: "", null as String?))
            return
        }

        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-ls-point-history")) return

            // Validate the callback
            if (callback.isNullOrEmpty()) {
                val item = EventItem.createItem("error-js-ext-ls-point-history")
                item.addExtra("description", "Callback is null or empty")
                SdkModuleApi.sendEvent(item)
                RewardSdkLog.d("JS-error-js-ext-ls-point-history: Callback is null or empty")
                return
            }

            // A missing tenantId or appName becomes "" and fails the check in
            // requestLsPointHistory. A missing status is sent as "".
            requestLsPointHistory(
                offset = requestParams.offset,
                limit = requestParams.limit,
                tenantId = requestParams.tenantId ?: "",
                appName = requestParams.appName ?: "",
                callback = callback,
                status = requestParams.status ?: ""
            )
        } catch (e: Exception) {
            RewardSdkLog.e("JS-error-js-ext-ls-point-history: Please import rewardsdknative-core library.", e)
        }
    }

    /**
     * Shared by both overloads, whose callers have already checked appKey and callback. On success
     * the whole result is serialised with Gson, then backslashes and quotes are escaped in the
     * same order as in getPointHistory. API failure and rejected parameters both reply "null".
     */
    private fun requestLsPointHistory(offset: Int, limit: Int, tenantId: String, appName: String, callback: String, status: String) {
        // Check the parameters before proceeding
        if (appName.isNotEmpty() && tenantId.isNotEmpty()
            && offset != -1 && limit != -1) {

            RakutenReward.getLSPointHistoryByStatus(
                redeemRequest = RewardRedeemRequest(tenantId = tenantId, appName = appName),
                status = status,
                offset = offset,
                limit = limit,
                onSuccess = { linkShareItemPointHistory ->
                    val callbackStr = String.format(callback, this.gson.toJson(linkShareItemPointHistory)
                        .replace("\\", "\\\\")
                        .replace("\"", "\\\""))

                    webViewRef.get()?.evaluateJs(callbackStr)
                },
                onFailure = {
                        RakutenRewardAPIError ->
                    val item = EventItem.createItem("error-js-ext-ls-point-history")
                    item.addExtra("description", "API Error <${RakutenRewardAPIError}>")
                    SdkModuleApi.sendEvent(item)
                    RewardSdkLog.d("JS-GetLSPointHistory: failed [$RakutenRewardAPIError]")
                    webViewRef.get()?.evaluateJs(String.format(callback, null as String?))
                }
            )
        } else {
            RewardSdkLog.d("JS-GetLSPointHistory: Invalid parameters")
            // String.format renders a null %s argument as the text "null".
            webViewRef.get()?.evaluateJs(String.format(callback, null as String?))
        }
    }

    /**
     * No callback: success is only logged, and a failure is reported as an event that carries
     * actionCode under "parameter".
     */
    @JavascriptInterface
    fun logAction(appKey: String?, actionCode: String?) {
        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-log-action")) return

            // Check the actionCode
            if (actionCode.isNullOrEmpty()) {
                // Unlike the other checks, an empty actionCode sends no event, only a log line.
                RewardSdkLog.d("JS-LogAction: actionCode is null or empty")
                return
            }

            RakutenReward.logAction(
                actionCode = actionCode,
                onSuccess = {
                    RewardSdkLog.d("JS-LogAction: success")
                },
                onFailure = {
                        RakutenRewardAPIError ->
                    val item = EventItem.createItem("error-js-ext-log-action")
                    item.addExtra("description", "API Error <${RakutenRewardAPIError}>")
                    item.addExtra("parameter", actionCode)
                    SdkModuleApi.sendEvent(item)
                    RewardSdkLog.d("JS-LogAction: failed [$RakutenRewardAPIError]")
                }
            )
        } catch (e: Exception) {
            RewardSdkLog.e("JS-error-js-ext-log-action: Please import rewardsdknative-core library.", e)
        }
    }

    /**
     * Opens the portal and reports a Failed result as an event. Nothing is sent back to the page.
     */
    @JavascriptInterface
    fun openSdkPortal(appKey: String?) {
        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-sdk-portal")) return

            RakutenReward.openSDKPortal({ result ->
                when(result) {
                    is Success -> {
                        RewardSdkLog.d("JS-OpenSdkPortal: success")
                    }
                    is Failed -> {
                        val item = EventItem.createItem("error-js-ext-sdk-portal")
                        item.addExtra("description", "API Error <${(result as Failed).error}>")
                        SdkModuleApi.sendEvent(item)
                        RewardSdkLog.d("JS-OpenSdkPortal: failed [${(result as Failed).error}]")
                    }
                }
            })
        } catch (e: Exception) {
            RewardSdkLog.e("JS-error-js-ext-sdk-portal: Please import rewardsdknative-core library.", e)
        }
    }

    @JavascriptInterface
    fun openSpsPortal(appKey: String?) {
        try {
            @Suppress("UNUSED_VARIABLE")
            val dummy = RakutenReward

            // Validate the appKey
            if (!validateAppKey(appKey, "error-js-ext-sps-portal")) return

            // RewardSDKAdModule.cachedRz is passed through as it stands. Results are handled the
            // same way as in openSdkPortal.
            RakutenReward.openSpsPortal(RewardSDKAdModule.cachedRz, { result ->
                when(result) {
                    is Success -> {
                        RewardSdkLog.d("JS-OpenSpsPortal: success")
                    }
                    is Failed -> {
                        val item = EventItem.createItem("error-js-ext-sps-portal")
                        item.addExtra("description", "API Error <${(result as Failed).error}>")
                        SdkModuleApi.sendEvent(item)
                        RewardSdkLog.d("JS-OpenSpsPortal: failed [${(result as Failed).error}]")
                    }
                }
            })
        } catch (e: Exception) {
            RewardSdkLog.e("JS-error-js-ext-sps-portal: Please import rewardsdknative-core library.", e)
        }
    }

    companion object {
        /** Evaluates JavaScript in a WebView */
        private fun WebView.evaluateJs(jsCode: String) {
            post { evaluateJavascript(jsCode, null) }
        }

        /** true if the appKey matches RakutenReward's app code, false otherwise */
        fun validateAppKey(appKey: String?, event: String): Boolean {
            val item = EventItem.createItem(event)
            item.addExtra("description", "Invalid AppKey <$appKey>")
            if (appKey.isNullOrEmpty()) {
                SdkModuleApi.sendEvent(item)
                RewardSdkLog.d("JS-$event: appKey is null or empty")
                return false
            }

            if (appKey != RakutenReward.appCode) {
                SdkModuleApi.sendEvent(item)
                RewardSdkLog.d("JS-$event: appKey is invalid [$appKey]")
                return false
            }

            return true
        }
    }
}
