/*
 * Builds a JavaScript program and runs it in a WebView to load two remote scripts, then sets up a
 * tag details object on the page. injectAd checks that the WebView has a URL, stamps the start
 * time on the shared InjectionState, builds the script and calls onRetry when the page reports
 * 100. The two reinject factories return closures that clear both timestamps before calling
 * injectAd again, and the timeout one forces injection. The page variable
 * window.mobileSdkHeartBeatFlag carries state between calls: undefined means nothing was injected,
 * 101 means scripts are loading and 102 means setup has finished.
 */
package com.galmedex

import android.webkit.WebView
import com.galmedex.api.AdViewConfiguration
import com.galmedex.api.GalmedexConfiguration

// ==================== Public API ====================

/**
 * Injects ad scripts into this WebView.
 *
 * @param reference InjectionState containing configuration
 * @param forceInject If true, forces injection even if heartbeat indicates already injected
 * @param onRetry Optional callback handed to the result callback
 */
internal fun WebView.injectAd(
    reference: InjectionState,
    forceInject: Boolean = false,
    onRetry: (() -> Unit)? = null,
) {
    // Validate preconditions at entry point
    if (!checkPreconditions(this)) return

    // Record injection start if not already set
    if (reference.injectionStartMillis == null) {
        // The start time is set only on the first call, so later calls keep the original start.
        // The reinject closures null it first, so a fresh attempt restarts the timing.
        reference.injectionStartMillis = System.currentTimeMillis()
    }

    // forceInject is written into run() as a literal true or false, so the script cannot change it
    // later.
    val js =
        buildInjectionJavaScript(
            viewConfig = reference.viewConfig,
            sdkConfig = reference.sdkConfig,
            forceInject = forceInject,
        )

    // The callback receives the value of the final run() expression as a string. "100" parses to
    // 100 and triggers onRetry, while "101", "102" or a null value do not.
    evaluateJavascript(
        js,
    ) { value ->
        // 100: scripts are being injected; 101: injection in progress; 102: scripts already injected.
        if (value?.toIntOrNull() == 100) onRetry?.invoke()
    }
}

/** Resets the timing of [reference] and injects again after an injection problem. */
internal fun fullReinjectOnProblem(reference: InjectionState, webView: WebView): () -> Unit = {
    Logger.log("Full reinject: Injection problem")
    reference.injectionStartMillis = null
    reference.injectionCompletedMillis = null
    webView.injectAd(reference)
}

/** Resets the timing of [reference] and forces a new injection after a too long injection. */
internal fun fullReinjectOnTimeout(reference: InjectionState, webView: WebView): () -> Unit = {
    Logger.log("Full reinject: Too long injection")
    reference.injectionStartMillis = null
    reference.injectionCompletedMillis = null
    webView.injectAd(reference, forceInject = true)
}

// ==================== JavaScript Building ====================

private fun buildInjectionJavaScript(
    viewConfig: AdViewConfiguration,
    sdkConfig: GalmedexConfiguration,
    forceInject: Boolean,
): String {
    // A blank network name or ad unit ID falls back to a %%...%% placeholder token through ifBlank
    // below.
    val adServer = sdkConfig.adNetwork.adNetworkName
    val adUnitId = viewConfig.adUnitId

    // run() injects when the flag is undefined or forced, and otherwise returns the flag
    // unchanged. injectScripts sets 101 and puts two script tags at head positions 0 and 1. The
    // shared counter reaches 2 only after both onload handlers fire, and only then does
    // initScripts run. initScripts stores tagDetails under a window key made of a random number
    // and the client ID, calls blocker and sets 102. If either script never loads, the flag stays
    // at 101. Every interpolated string except width and height goes through JsEscaper. A missing
    // adResponseInfoJson becomes 'null', which JSON.parse turns into null.
    return """
            function initScripts() {
                // Set encoded url 
                var urlEncodedUrl = encodeURI(window.location.href);
                
                // Create tag details
                function createTagDetails(appName){
                    var tagDetails = {};
                    if (appName && appName.length > 0) {
                        tagDetails.topDomain = appName;
                    }
                    tagDetails.w = '${viewConfig.width}';
                    tagDetails.h = '${viewConfig.height}';
                    tagDetails.adServerDetails = {
                        advertiserId: '${JsEscaper.escape(viewConfig.tagDetails?.advertiserId.orDefault("%%ADVERTISER_ID%%"))}', 
                        campaignId: '${JsEscaper.escape(viewConfig.tagDetails?.campaignId.orDefault("%%CAMPAIGN_ID%%"))}', 
                        creativeId: '${JsEscaper.escape(viewConfig.tagDetails?.creativeId.orDefault("%%CREATIVE_ID%%"))}', 
                        lineitemId: '${JsEscaper.escape(viewConfig.tagDetails?.lineItemId.orDefault("%%LINEITEM_ID%%"))}', 
                        adServer: '${JsEscaper.escape(adServer.ifBlank { "%%AD_SERVER%%" })}'
                    };
                    tagDetails.adResponseInfo = JSON.parse('${JsEscaper.escape(viewConfig.tagDetails?.adResponseInfoJson.orDefault("null"))}');
                    tagDetails.au = '${JsEscaper.escape(adUnitId.ifBlank { "%%AD_UNIT_ID%%" })}';
                    tagDetails.markupInDom = true;
                    tagDetails.refreshMessage = '${JsEscaper.escape(viewConfig.tagDetails?.sspRefreshCode.orDefault("%%SSP_REFRESH_CODE%%"))}';
                    var timeBase36 = Date.now().toString(36);
                    var random = Math.random().toString(36).substring(2).split('')
                                .map(function (c) {
                                    return (Math.random() < 0.5 ? c.toUpperCase() : c); 
                                }).join('');
                    tagDetails.currentTagId="adltag_" + timeBase36 + "_" + random;
                    return tagDetails;
                }
                
                var random = "" + Math.round(Math.random() * 1e8);
                var clientId = "${JsEscaper.escape(sdkConfig.clientId)}";
                var site_id = random + "_" + clientId;
                window[site_id]={};
                window[site_id].tagDetails=createTagDetails('${JsEscaper.escape(viewConfig.tagDetails?.appName.orDefault(""))}');
            
                const adMarkup = document.documentElement.innerHTML;
                blocker(site_id, adMarkup, false, window); // {bw: true}
                window.mobileSdkHeartBeatFlag = 102;
            }
        
            function injectScripts() {
                window.mobileSdkHeartBeatFlag = 101;
                
                // Inject blocker and blacklist
                var blacklistName = 'https://tagan.adlightning.com/${JsEscaper.escape(sdkConfig.clientId)}/blacklist_script.js';
                var blocklistName  = 'https://tagan.adlightning.com/${JsEscaper.escape(sdkConfig.clientId)}/blocking_script_app.js';
                
                var counter = 0;
                var onLoaded = function() {
                    counter++;
                    if (counter === 2) {
                        initScripts();
                    }
                };
                
                var script = document.createElement('script');
                script.onload = onLoaded;
                script.type = 'text/javascript';
                script.defer = '';
                script.src = blacklistName;
                document.head.insertBefore(script, document.head.childNodes[0])
                
                var secondScript = document.createElement('script');
                secondScript.onload = onLoaded;
                secondScript.type = 'text/javascript';
                secondScript.defer = '';
                secondScript.src = blocklistName;
                document.head.insertBefore(secondScript, document.head.childNodes[1])
            }
            
            function run() {
                if (typeof window.mobileSdkHeartBeatFlag === 'undefined' || ${if (forceInject) "true" else "false"}) {
                    injectScripts();
                    return 100;
                } else {
                    return window.mobileSdkHeartBeatFlag;
                }
            }
            run();
        """
}

/**
 * Only the URL decides the result. Disabled JavaScript is logged but does not stop injection, and
 * a null URL makes injectAd return early.
 */
internal fun checkPreconditions(webView: WebView): Boolean {
    if (!webView.settings.javaScriptEnabled) {
        Logger.log("JS disabled!")
    }
    val hasUrl = webView.url != null
    if (!hasUrl) {
        Logger.log("Url is null!")
    }
    return hasUrl
}

/**
 * Null, empty and whitespace-only strings all map to the default. For example, "  " yields the
 * default, while "x" is returned unchanged.
 */
private fun String?.orDefault(default: String): String = if (this.isNullOrBlank()) default else this
