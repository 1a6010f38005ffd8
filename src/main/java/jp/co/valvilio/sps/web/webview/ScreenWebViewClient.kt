/*
 * Steers navigation inside the WebView and reports page progress back to ScreenWebViewActivity.
 * When a page finishes, the client decides whether to hide the progress bar and whether loading
 * completion is signalled by the page's JavaScript or by setting adPointModel.loadingDone. Page
 * starts seen before any user gesture are tracked as KPI redirects. URL loads are routed by scheme
 * or host to dialer, mail, store, intent and deeplink handlers, and Play links are rewritten to
 * market URLs carrying referrer parameters. The activity flags isVisible and isReady are set here
 * and change how later loads are handled.
 */
package jp.co.valvilio.sps.web.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope


import jp.co.valvilio.sps.web.R
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.common.DynamicLinkInfo
import jp.co.valvilio.sps.web.common.DynamicLinkMatchType
import jp.co.valvilio.sps.web.common.RDialog
import jp.co.valvilio.sps.web.domain.openDeeplink
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorActionData
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

internal class ScreenWebViewClient(val activity: ScreenWebViewActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The progress bar is hidden once any end state holds: finished, engaged, no point value,
        // finished with error, or loading completion delegated to web content.
        if (activity.finished || activity.webViewModel.webViewUiState.value.engaged || activity.isNoPointValue || activity.finishedWithError || activity.webViewModel.loadingDoneFromWebContent) {
            activity.webViewModel.setShowProgressBar(false)
        }
        val timeTaken = (System.nanoTime() - activity.resumeNanos) / 1000000
        // Loads whose URL starts with "link.example" are not counted as real page loads; a null
        // URL counts as one.
        val isRealPageLoad = url == null || !url.startsWith("link.example")
        if (!activity.isNoPointValue) {
            // Completion is signalled only for real loads while no finish, error or in-progress
            // state is set, and never when isNoPointValue is set.
            if (isRealPageLoad && !activity.finished && !activity.inProgress && !activity.finishedWithError) {
                if (activity.webViewModel.loadingDoneFromWebContent) {
                    // When web content owns the signal, the page can defer it by having
                    // shouldOverrideLoadingComplete() return true; otherwise the injected script
                    // calls SPS.loadingComplete() itself.
                    activity.webView?.loadUrl(
                        "javascript:\n" +
                                "                            if (typeof shouldOverrideLoadingComplete != \"undefined\" && shouldOverrideLoadingComplete() === true) {\n" +
                                "                                console.log(\"waiting for the loading complete event\");\n" +
                                "                            } else {\n" +
                                "                                console.log(\"trigger loading complete event from app\");\n" +
                                "                                SPS.loadingComplete()\n" +
                                "                            }",
                    )
                } else {
                    // Without web-content delegation, the app marks loading as done directly on
                    // the model.
                    activity.adPointModel.loadingDone = true
                }

            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // Until a user gesture has been seen, each page start for a URL other than linkUrl is
        // tracked as a Redirect KPI with that URL. Tracking runs off the main thread, and failures
        // are only logged.
        if (!activity.isVisible && url != activity.linkUrl) {
            activity.landingPageModel?.also { model ->
                activity.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, ex ->
                    Timber.e(ex)
                }) {
                    activity.trackKpi(model, KpiTrackingAction.Redirect, mapOf("url" to url))
                }
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?,
    ): WebResourceResponse? {
        // Requests to these two URL prefixes get an empty HTML response with no body, so those
        // resources are never fetched.
        if (url?.startsWith("https://serving.ad.org.vn") == true) {
            return WebResourceResponse("text/html", "UTF-8", null)
        } else if (url?.startsWith("https://grp15.ias.sdk.example/gw.js?v=2") == true) {
            return WebResourceResponse("text/html", "UTF-8", null)
        }
        return super.shouldInterceptRequest(view, url)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url?.toString()
        // isVisible latches: once any request carries a user gesture, it stays true.
        activity.isVisible = activity.isVisible || request?.hasGesture() == true
        // Branches test with contains, so a scheme string anywhere in the URL picks its branch,
        // and the first match wins. Every branch except the last returns true, which keeps the
        // WebView from loading the URL.
        when {
            url?.contains("superpointscreen:") == true -> {
                openDeeplink(activity, url, activity.adRequestData.platform)
                return true
            }
            url?.contains("tel:") == true -> {
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(url),
                )
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                // The page is reloaded whether or not a dialer was found.
                view?.reload()
                return true
            }
            url?.contains("mailto:") == true -> {
                try {
                    // Only non-empty mailto fields are copied. Any parsing or launch failure shows
                    // the malformed-intent dialog instead.
                    val mailTo = MailTo.parse(url)
                    val i = Intent(Intent.ACTION_SEND)
                    if (!TextUtils.isEmpty(mailTo.to)) {
                        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    }
                    if (!TextUtils.isEmpty(mailTo.subject)) {
                        i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    }
                    if (!TextUtils.isEmpty(mailTo.body)) {
                        i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    }
                    if (!TextUtils.isEmpty(mailTo.cc)) {
                        i.putExtra(Intent.EXTRA_CC, arrayOf(mailTo.cc))
                    }
                    i.setType("message/rfc822")
                    activity.startActivity(i)
                } catch (e: Exception) {
                    val builder = RDialog.Builder(activity)
                    val message = builder.mContext.getString(R.string.error_malformed_intent)
                    builder.mMessageView.text = message
                    builder.mMessageView.visibility = View.VISIBLE
                    builder.mTitleView.visibility = View.GONE
                    builder.mDialog.show()
                }
                return true
            }
            url?.contains("market://") == true -> {
                val shopIntent = Intent(Intent.ACTION_VIEW)
                shopIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                shopIntent.data = Uri.parse(url)
                try {
                    activity.startActivity(shopIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                return true
            }
            url?.contains("intent://") == true -> {
                try {
                    var intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    val packageName = intent.getPackage()
                    if (packageName != null && packageName.contains("com.google.android.gms")) {
                        activity.startActivity(intent)
                    } else {
                        if (packageName != null && activity.packageManager.getLaunchIntentForPackage(
                                packageName,
                            ) == null
                        ) {
                            val marketIntent = Intent(Intent.ACTION_VIEW)
                            marketIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                            marketIntent.data = Uri.parse("market://details?id=$packageName")
                            intent = marketIntent
                        }
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                    val builder = RDialog.Builder(activity)
                    val message = builder.mContext.getString(R.string.error_malformed_intent)
                    builder.mMessageView.text = message
                    builder.mMessageView.visibility = View.VISIBLE
                    builder.mTitleView.visibility = View.GONE
                    builder.mDialog.show()
                }
                return true
            }
            // A hit on this redirect endpoint sets isReady only when isDownload is set. There is
            // no return here, so the Play checks below still run for this URL.
            url?.contains("https://02.api.screen.sdk.example/2/rd/") == true -> {
                if (activity.isDownload) {
                    activity.isReady = true
                }
            }
        }

        if (activity.isReady && url != null && url.contains("https://play.google.com/store/apps/details")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            val sanitizer = UrlQuerySanitizer()
            sanitizer.setAllowUnregisteredParamaters(true)
            sanitizer.parseUrl(url)
            val packageName = sanitizer.getValue("id")
            val utmParams = ScreenWebViewActivity.buildUtmParams(
                activity,
                Uri.parse(url).getQueryParameter("referrer"),
            )
            val appIntent = packageName?.let { activity.packageManager.getLaunchIntentForPackage(it) }
            if (appIntent != null) {
                activity.startActivity(appIntent)
            } else {
                if (url.contains("https://play.google.com/store/apps/details")) {
                    intent.data =
                        Uri.parse("market://details?id=$packageName&referrer=$utmParams")
                } else {
                    intent.data = Uri.parse(url)
                }
                activity.startActivity(intent)
            }
            return true
        } else if (url != null && url.contains("https://play.google.com/store/apps/details")) {
            val sanitizer = UrlQuerySanitizer()
            sanitizer.setAllowUnregisteredParamaters(true)
            sanitizer.parseUrl(url)
            val packageName = sanitizer.getValue("id")
            val utmParams = ScreenWebViewActivity.buildUtmParams(
                activity,
                Uri.parse(url).getQueryParameter("referrer"),
            )
            val newUrl = "market://details?id=$packageName&referrer=$utmParams"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(newUrl)
            activity.startActivity(intent)
            return true
        } else if (activity.openDirectly && request?.hasGesture() == true) {
            url?.also { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            if (activity.shouldReloadWeb) {
                view?.reload()
            }
            return true
        } else if (request?.hasGesture() == true) {
            val inAppTypes = listOf(
                DynamicLinkInfo(DynamicLinkMatchType.REGEX, "https://(adjust|.*\\.adjust)\\.(com|io)/.*"),
                DynamicLinkInfo(DynamicLinkMatchType.STARTS, "https://www.facebook.com/ExampleBrand"),
                DynamicLinkInfo(DynamicLinkMatchType.STARTS, "https://www.facebook.com/examplebrand"),
                DynamicLinkInfo(DynamicLinkMatchType.STARTS, "https://play.google.com/store/apps/details"),
                DynamicLinkInfo(DynamicLinkMatchType.STARTS, "market://details"),
            )
            for (typedUrl in inAppTypes) {
                val isIncluded = when (typedUrl.type) {
                    DynamicLinkMatchType.CONTAINS -> {
                        url?.contains(typedUrl.value) == true
                    }
                    DynamicLinkMatchType.STARTS -> {
                        url?.startsWith(typedUrl.value) == true
                    }
                    DynamicLinkMatchType.REGEX -> {
                        typedUrl.value.toRegex().matches(url ?: "")
                    }
                    else -> {
                        false
                    }
                }
                if (isIncluded && url != null) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url),
                        ),
                    )

                    if (url.startsWith("example-shop-app")) {
                        ScreenSdk.INSTANCE.trackBehavior(activity.adRequestData.platform, BehaviorAction.DeeplinkIchibaClick(BehaviorActionData.DeeplinkClick(url)))
                    }

                    return true
                }
            }
            return false
        }
        // Loads without a gesture, and any not caught above, stay in the WebView.
        return false
    }
}
