/*
 * Handles page-load and navigation events for the slide WebView and drives WebViewActivity3's
 * state and tracking. When a page finishes, it notifies the activity, may request an in-app review
 * from a query parameter, hides the progress bar once any done flag is set, and then either lets
 * the page report loading complete or marks loading done itself. A page start after the first URL
 * records an ad impression that carries the new landing URL. Navigation is routed by URL scheme
 * and prefix: deep links, dial, mail, store and intent URIs leave the WebView, store links gain a
 * referrer, and the remaining links may be rewritten, opened externally or left to load.
 */
package jp.co.valvilio.slide.webview.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import java.net.URL
import java.net.URLEncoder
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.common.util.CyberAgentUtil
import jp.co.valvilio.slide.domain.matchesDynamicLink
import jp.co.valvilio.slide.domain.openCustomTab
import timber.log.Timber

class SlideWebViewClient(private val activity: WebViewActivity3) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        Timber.tag(WebViewActivity3.TAG)
        Timber.i("Web page finished loading")
        super.onPageFinished(view, url)
        activity.webView?.let { activity.onPageLoadFinished?.invoke(it) }
        val reviewHelper = activity.inAppReviewHelper
        // Only http and https URLs are checked. A query of sps_in_app_review=1 asks the review
        // helper for a review, and any value other than exactly "1" does nothing. Parse errors are
        // logged and ignored.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                val uri: Uri = Uri.parse(url)
                val isInAppReview: String? = uri.getQueryParameter("sps_in_app_review")
                if (isInAppReview != null && isInAppReview == "1") {
                    reviewHelper.requestUserReview(activity)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // The progress bar is hidden if any one of these five flags is set; otherwise it stays as
        // it is.
        if (activity.isLoadingFinished || activity.webViewModel.engaged || activity.isEngagementStarted || activity.isLoadingFinishedWithError || activity.webViewModel.loadingDoneFromWebContent) {
            activity.webViewModel.setShowProgressBar(false)
        }

        Timber.tag(WebViewActivity3.TAG)
        Timber.i("onPageFinished: ${System.nanoTime() - activity.impressionStartNanos}")
        // Nanoseconds are divided by 1,000,000 to give milliseconds, so for example 2,500,000,000
        // ns becomes 2500.
        val impressionTime = (System.nanoTime() - activity.impressionStartNanos) / 1000000
        val slideAdModel = activity.slideAdModel
        // Ads whose incentive did not occur skip the loading-done handling
        if (slideAdModel?.adDetail?.incentive?.occur == false) {
            // A null model, detail or incentive is not equal to false, so those cases carry on
            // below.
            return
        }
        // The URL must not contain the short-link string (a null URL passes this test), and
        // loading must not already be finished, in progress or failed.
        if ((url == null || !url.contains("shortlink.example")) && !activity.isLoadingFinished && !activity.isLoadingInProgress && !activity.isLoadingFinishedWithError) {
            // When the page reports completion itself, the injected script lets the page defer by
            // having shouldOverrideLoadingComplete() return true, and otherwise calls
            // SPS.loadingComplete() for it. Without that flag, the app marks loading done
            // directly.
            if (activity.webViewModel.loadingDoneFromWebContent) {
                activity.webView?.loadUrl(
                    "javascript:\n                            if (typeof shouldOverrideLoadingComplete != \"undefined\" && shouldOverrideLoadingComplete() === true) {\n                                console.log(\"waiting for the loading complete event\");\n                            } else {\n                                console.log(\"trigger loading complete event from app\");\n                                SPS.loadingComplete()\n                            }"
                )
            } else {
                activity.mAdPointModel.loadingDone = true
            }
        }
    }

    /**
     * An impression is tracked only while isScrolledToEnd is unset and only for URLs other than
     * the first one loaded. The copied model carries the new URL as its landing page, and position
     * 0 and ScreenType.ALL are used when the caller's values are missing.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (!activity.isScrolledToEnd && url != activity.mLoadUrl) {
            activity.slideAdModel?.let { model ->
                activity.mAdTrackingService.trackAdImpression(
                    type = activity.calledFromPosition?.toInt() ?: 0,
                    adItem = model.copy(
                        adDetail = SlideAdDetailModel.copyWithLandingPageUrl(model.adDetail, url)
                    ),
                    screenType = activity.calledFromScreen ?: ScreenType.ALL
                )
            }
        }
    }

    /**
     * Delegates to the default handling, which cancels the load on a certificate error.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * A request whose URL contains either listed string gets an empty text/html response with a
     * null stream, so nothing from it reaches the page. All other requests load normally.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? = when {
        url?.contains("https://serving.ad.org.vn") == true -> WebResourceResponse(
            "text/html",
            "UTF-8",
            null
        )
        url?.contains("https://grp15.ias.example/gw.js?v=2") == true -> WebResourceResponse(
            "text/html",
            "UTF-8",
            null
        )
        else -> super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // Any navigation made with a user gesture sets isScrolledToEnd, and nothing here clears
        // it, so from then on onPageStarted tracks no further impressions.
        activity.isScrolledToEnd = activity.isScrolledToEnd || request?.hasGesture() == true
        // Each branch that returns true keeps the WebView from loading the URL; only the final
        // false lets it load.
        return when {
            // App deep links are passed as the full URI to DeepLinkHandlerActivity.
            url != null && url.startsWith("superpointscreen:") -> {
                val intentUri = Uri.parse(url)
                val intent = DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(activity, intentUri)
                activity.startActivity(intent)
                activity.trackLinkClick(url)
                true
            }
            url != null && url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                // The page reloads after the dial attempt even when no dialer is found, because
                // the catch only logs the error.
                view?.reload()
                activity.trackLinkClick(url)
                true
            }
            url != null && url.startsWith("mailto:") -> {
                try {
                    // Only non-empty mailto fields are added, and the to and cc values are each
                    // wrapped in a one-element array. Any parse or launch failure shows the
                    // malformed-intent dialog, and the link is tracked only when the launch
                    // succeeds.
                    val mailTo = MailTo.parse(url)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        mailTo.to?.takeUnless(TextUtils::isEmpty)?.let { putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
                        mailTo.subject?.takeUnless(TextUtils::isEmpty)?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                        mailTo.body?.takeUnless(TextUtils::isEmpty)?.let { putExtra(Intent.EXTRA_TEXT, it) }
                        mailTo.cc?.takeUnless(TextUtils::isEmpty)?.let { putExtra(Intent.EXTRA_CC, arrayOf(it)) }
                        type = "message/rfc822"
                    }
                    activity.startActivity(intent)
                    activity.trackLinkClick(url)
                } catch (e: Exception) {
                    Timber.tag(WebViewActivity3.TAG)
                    Timber.e("Malformed mailto - $url")
                    val builder = RDialog.Builder(activity)
                    builder.setMessageRes(R.string.error_malformed_intent)
                    builder.dialog.setCancelable(true)
                    builder.dialog.show()
                }
                true
            }
            url != null && url.startsWith("market://") -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(url)
                }
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                activity.trackLinkClick(url)
                true
            }
            url != null && url.startsWith("intent://") -> {
                try {
                    // Clearing the component and selector and adding BROWSABLE means the parsed
                    // intent resolves by its action and data among activities that accept
                    // browsable intents, not by a named component.
                    var outInten = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    outInten.addCategory(Intent.CATEGORY_BROWSABLE)
                    outInten.component = null
                    outInten.selector = null
                    val packageName = outInten.getPackage()
                    // A package starting with com.google.android.gms is launched directly and is
                    // not tracked.
                    if (packageName != null && packageName.startsWith("com.google.android.gms")) {
                        activity.startActivity(outInten)
                    } else {
                        // Apps that are not installed are opened in the store instead
                        if (packageName != null && activity.packageManager.getLaunchIntentForPackage(packageName) == null) {
                            outInten = Intent(Intent.ACTION_VIEW).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                data = Uri.parse("market://details?id=$packageName")
                            }
                        }
                        // Tracking runs before the launch, so a launch that fails below is still
                        // tracked.
                        activity.trackLinkClick(url)
                        activity.startActivity(outInten)
                    }
                } catch (e: ActivityNotFoundException) {
                    // A missing handler is only logged; the URL is still consumed.
                    Timber.e(e)
                } catch (e: URISyntaxException) {
                    Timber.tag(WebViewActivity3.TAG)
                    Timber.e("Malformed intent - $url")
                    val builder = RDialog.Builder(activity)
                    builder.setMessageRes(R.string.error_malformed_intent)
                    builder.dialog.setCancelable(true)
                    builder.dialog.show()
                }

                true
            }
            else -> {
                // A redirect URL with this prefix sets isSeenTracked only when isDownloadLink is
                // already set, and the flag stays on for later store links.
                if (url != null && url.startsWith("https://api.redirect.example/2/rd/")) {
                    Timber.tag(WebViewActivity3.TAG)
                    Timber.i("shouldOverrideUrlLoading: rd url")
                    // A redirect link from a download ad marks the following store link
                    if (activity.isDownloadLink) {
                        activity.isSeenTracked = true
                    }
                }
                // For a store details link that follows such a redirect, an installed app whose
                // package matches the id parameter is launched. Otherwise the store opens with
                // that id and the rebuilt referrer.
                if (activity.isSeenTracked && url != null && url.startsWith("https://play.google.com/store/apps/details")) {
                    Timber.tag(WebViewActivity3.TAG)
                    Timber.i("shouldOverrideUrlLoading: rd url + play url")
                    val intent: Intent
                    val sanitizer = UrlQuerySanitizer()
                    sanitizer.setAllowUnregisteredParamaters(true)
                    sanitizer.parseUrl(url)
                    var appUrl = sanitizer.getValue("id")
                    // The referrer query value, which may be null, is passed to
                    // buildReferrerParams to get the value appended to the store URL.
                    val referrerParams = WebViewActivity3.buildReferrerParams(Uri.parse(url).getQueryParameter("referrer"))
                    val code = appUrl?.let { activity.packageManager.getLaunchIntentForPackage(it) }
                    if (code != null) {
                        Timber.tag(WebViewActivity3.TAG)
                        Timber.i("shouldOverrideUrlLoading: launch app - $appUrl")
                        intent = code
                    } else {
                        intent = Intent(Intent.ACTION_VIEW).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        if (url.startsWith("https://play.google.com/store/apps/details")) {
                            Timber.tag(WebViewActivity3.TAG)
                            Timber.i("shouldOverrideUrlLoading: launch play - $appUrl")
                            appUrl = "market://details?id=" + appUrl + "&referrer=" + referrerParams
                            intent.data = Uri.parse(appUrl)
                        } else {
                            Timber.tag(WebViewActivity3.TAG)
                            Timber.i("shouldOverrideUrlLoading: launch play - $url")
                            intent.data = Uri.parse(url)
                        }
                    }

                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    }
                    activity.trackLinkClick(url)
                    true
                } else if (url != null && url.startsWith("https://play.google.com/store/apps/details")) {
                    // Without a prior redirect, a store link always goes to the store with the
                    // referrer and never launches an installed app.
                    val sanitizer = UrlQuerySanitizer()
                    sanitizer.setAllowUnregisteredParamaters(true)
                    sanitizer.parseUrl(url)

                    val appId = sanitizer.getValue("id")
                    val referrerParams = WebViewActivity3.buildReferrerParams(Uri.parse(url).getQueryParameter("referrer"))
                    val referrerUrl = "market://details?id=" + appId + "&referrer=" + referrerParams
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = Uri.parse(referrerUrl)
                    }
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    }
                    activity.trackLinkClick(url)
                    true
                } else {
                    // Login-host URLs have cookies set and are loaded by the activity, but the
                    // return value still depends on the checks below.
                    if (url != null && url.contains(".id.login.example")) {
                        activity.setCookiesAndLoadUrl(url)
                    }
                    // In this mode, the view model URL becomes a tracking list URL built from the
                    // encrypted and then encoded advertising id. If there is no id or building the
                    // URL throws, the original URL is used, or the empty string when it is null.
                    if (activity.isCaMode) {
                        val cyberAgentUtil = CyberAgentUtil()
                        val cyberAgentUrl = activity.mAppPref.googleAdvertisingId?.let { advertisingId ->
                            try {
                                val caURL = String.format(
                                    "https://sp.airtrack.jp/list?m=%s&uid=%s&opt=%s",
                                    "cmFrdXRlbnN1cGVycG9pbnRzY3JlZW5fMnBpYnZy",
                                    URLEncoder.encode(cyberAgentUtil.encodeAdvertisingId(cyberAgentUtil.encryptAdvertisingId(advertisingId)!!), "UTF-8"),
                                    "1"
                                )
                                URL(caURL)
                            } catch (e: Exception) {
                                Timber.tag(cyberAgentUtil.TAG)
                                Timber.e(e, "Error happened while creating CA URL.")
                                null
                            }
                        }
                        activity.webViewModel.setWebViewUrl(cyberAgentUrl?.toString() ?: url ?: "")
                    }
                    // In direct-action mode, a gestured link opens in an external viewer, and the
                    // current page reloads when isWebReload is set. A gestured link that matches
                    // the remote dynamic-link list opens in a custom tab, and every other link
                    // loads in the WebView.
                    if (activity.isDirectAction && request != null && request.hasGesture()) {
                        if (url != null) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            activity.trackLinkClick(url)
                        }
                        if (activity.isWebReload && view != null) {
                            view.reload()
                        }
                        true
                    } else if (request != null && request.hasGesture() && url != null && activity.appConfigHolder.remoteConfig.dynamicLinkList.matchesDynamicLink(url)) {
                        activity.openCustomTab(url)
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }
}
