/*
 * Controls navigation for the WebView in WebViewActivity3. onPageFinished decides when a page
 * counts as loaded. shouldOverrideUrlLoading sends custom schemes, store links and redirects to
 * other apps or to the browser. Both run inside with(activity), so bare names such as viewModel,
 * isRedirected or reportClick are the activity's members, and the state written here is shared
 * with it. URL checks run top to bottom: each handled case returns true so the WebView skips the
 * URL, while the redirect, login and reporting steps only record state and fall through.
 */
package jp.co.valvilio.slide.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.net.http.SslError
import android.text.TextUtils
import android.util.Base64
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import java.net.URISyntaxException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.common.util.CyberAgentUtil

import timber.log.Timber

class WebViewClientImpl(val activity: WebViewActivity3) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        with(activity) {
            val reviewHelper = inAppReviewHelper
            // Only http and https pages are checked for the review marker.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                try {
                    val uri = Uri.parse(url)
                    val isShowInAppReview = uri.getQueryParameter("sps_in_app_review")

                    // Only the exact value "1" starts the review flow; a missing parameter or a
                    // value such as "true" does nothing.
                    if (isShowInAppReview != null && isShowInAppReview == "1") {
                        reviewHelper.launchReviewFlow(activity)
                    }
                } catch (exception: Exception) {
                    // A malformed URL or a review failure is only logged, so the rest of the
                    // method still runs.
                    Timber.d(exception)
                }
            }

            // Any one flag hides the progress bar; this method never shows it again.
            if (isStaticPage || viewModel.engaged || hideProgressOnFinish || isNonAdPage || viewModel.loadingDoneFromWebContent) {
                viewModel.showProgressBar = false
            }
            val end: Long = System.nanoTime()
            val loadTime = (System.nanoTime() - pageLoadStartTime) / 1000000
            val currentIncentive = adModel?.adDetail?.incentive
            // True when the ad has no incentive or its incentive has occurred; incentive.occur ==
            // false stops completion from being signalled for this page.
            val sp369 = (currentIncentive == null || currentIncentive.occur)

            // A null URL passes the first check, so only URLs containing "short.example" are
            // excluded.
            if ((url == null || !url.contains("short.example")) && sp369) {
                // Static, skipped and non-ad pages never signal completion from here.
                if (isStaticPage || skipLoadingDone || isNonAdPage) {
                    // do nothing
                }
                else if (viewModel.loadingDoneFromWebContent) {
                    // The injected script lets the page defer completion by defining
                    // shouldOverrideLoadingComplete() to return true; otherwise it calls
                    // SPS.loadingComplete() at once.
                    webView?.loadUrl(
                        "javascript:" +
                                """
                            if (typeof shouldOverrideLoadingComplete != "undefined" && shouldOverrideLoadingComplete() === true) {
                                console.log("waiting for the loading complete event");
                            } else {
                                console.log("trigger loading complete event from app");
                                SPS.loadingComplete()
                            }"""
                    )
                }
                else {
                    // Pages that do not signal completion themselves are marked done on the shared
                    // loading state.
                    loadingStateModel.loadingDone = true
                }
            }
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Both branches end the load, because the default WebViewClient also cancels, so a bad
        // certificate never lets the page continue.
        if (activity.ignoreSslErrors) {
            // The load is cancelled; certificate errors are never proceeded past.
            handler?.cancel()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Returning a response stops the WebView from fetching the URL. These two substring matches
     * get an empty text/html reply with a null data stream, and all other requests go to the
     * network.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return when {
            (url?.contains("https://serving.ad.org.vn") == true) -> {
                WebResourceResponse("text/html", "UTF-8", null)
            }

            (url?.contains("https://tracking.example/gw.js?v=2") == true) -> {
                WebResourceResponse("text/html", "UTF-8", null)
            }
            else -> super.shouldInterceptRequest(view, url)
        }
    }

    /**
     * True means the WebView does not load url itself. With a null url no case below matches, and
     * only the final browser check can return true.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        with(activity) {
            when {

                url?.startsWith("superpointscreen:") == true -> {
                    val uri = Uri.parse(url)

                    val externalIntent = DeepLinkHandlerActivity.createIntent(activity, uri)
                    startActivity(externalIntent)
                    reportClick(url)
                    return true
                }

                // A missing dialer is only logged; the page reloads and the click is reported
                // either way.
                url?.startsWith("tel:") == true -> {
                    val intentDial = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    try {
                        startActivity(intentDial)
                    } catch (e: ActivityNotFoundException) {
                        Timber.d(e)
                    }
                    view?.reload()

                    reportClick(url)
                    return true
                }

                url?.startsWith("mailto:") == true -> {

                    try {
                        // Extract content from mailTo URL.
                        val mailTo = MailTo.parse(url)

                        // Construct intent with email.
                        val intent = Intent(Intent.ACTION_SEND)

                        if (!TextUtils.isEmpty(mailTo.to)) {
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                        }
                        if (!TextUtils.isEmpty(mailTo.subject)) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                        }
                        if (!TextUtils.isEmpty(mailTo.body)) {
                            intent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                        }
                        if (!TextUtils.isEmpty(mailTo.cc)) {
                            intent.putExtra(Intent.EXTRA_CC, arrayOf(mailTo.cc))
                        }
                        intent.type = "message/rfc822"

                        // Invoke system email client.
                        startActivity(intent)

                        // The click is reported only after the send intent has started; a parse or
                        // start failure shows the malformed-intent dialog instead.
                        reportClick(url)
                    } catch (e: Exception) {
                        // Show an error message
                        val builder = RDialog.Builder(activity)
                        builder.setMessage(R.string.error_malformed_intent)
                        builder.setOkButton()
                        builder.dialog.show()
                    }
                    return true
                }

                url?.startsWith("market://") == true -> {
                    // handle intent
                    val googlePlayIntent = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.parse(url)
                    }
                    try {
                        startActivity(googlePlayIntent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.d(e)
                    }

                    // report click event to analytics
                    reportClick(url)
                    return true
                }

                // The BROWSABLE category and the cleared component and selector limit the parsed
                // intent to activities that accept browser launches.
                url?.startsWith("intent://") == true -> {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        val packageName = intent.`package`
                        // Targets under com.google.android.gms are started without reporting the
                        // click.
                        if (packageName != null && packageName.startsWith("com.google.android.gms")) {
                            // Do not override, just start the activity.
                            startActivity(intent)
                        } else {
                            if (packageName != null &&
                                packageManager.getLaunchIntentForPackage(packageName) == null
                            ) {
                                // The app is not installed
                                val googlePlayIntent = Intent(Intent.ACTION_VIEW).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    data = Uri.parse("market://details?id=$packageName")
                                }

                                reportClick(url)
                                startActivity(googlePlayIntent)

                            } else {
                                reportClick(url)
                                startActivity(intent)
                            }
                        }
                    } catch (e: ActivityNotFoundException) {
                        // A failed start is only logged and still returns true, so the page never
                        // loads the intent URL.
                        Timber.d(e)
                    } catch (e: URISyntaxException) {
                        val builder = RDialog.Builder(activity)
                        builder.setMessage(R.string.error_malformed_intent)
                        builder.setOkButton()
                        builder.dialog.show()
                    }

                    return true
                }

                // Only sets isRedirected when trackRedirect is on, then falls through, so the
                // WebView follows the redirect unless a later check claims it.
                url?.startsWith("https://api.example/2/rd/") == true -> {
                    if (trackRedirect) {
                        isRedirected = true
                    }
                }
            }

            // After a tracked redirect, a store details link opens the installed app if there is
            // one, otherwise the store. The package or market URL is saved in
            // appLaunchModel.launchedApp.
            if (isRedirected && url?.startsWith("https://play.google.com/store/apps/details") == true) {
                val googlePlayIntent = Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val sanitizer = UrlQuerySanitizer()
                // Without allowing unregistered parameters, the sanitizer would drop "id" and
                // getValue would return null.
                sanitizer.setAllowUnregisteredParamaters(true)
                sanitizer.parseUrl(url)
                val packageName = sanitizer.getValue("id")
                val uri = Uri.parse(url)
                val referrer = buildReferrer(uri.getQueryParameter("referrer"))
                var launchIntent: Intent? = null
                if (packageName != null) {
                    launchIntent = activity.packageManager?.getLaunchIntentForPackage(packageName)
                }
                if (launchIntent != null) {
                    appLaunchModel.launchedApp = packageName
                    startActivity(launchIntent)
                } else {
                    if (url.startsWith("https://play.google.com/store/apps/details")) {
                        val finalUrl = "market://details?id=$packageName&referrer=$referrer"
                        appLaunchModel.launchedApp = finalUrl
                        googlePlayIntent.data = Uri.parse(finalUrl)
                    } else {
                        appLaunchModel.launchedApp = url
                        googlePlayIntent.data = Uri.parse(url)
                    }
                    try {
                        startActivity(googlePlayIntent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.d(e)
                    }
                }

                reportClick(url)
                return true
            }

            if (url?.startsWith("https://play.google.com/store/apps/details") == true) {
                val sanitizer = UrlQuerySanitizer()
                sanitizer.setAllowUnregisteredParamaters(true)
                sanitizer.parseUrl(url)
                val packageName = sanitizer.getValue("id")
                val uri = Uri.parse(url)
                val referrer = buildReferrer(uri.getQueryParameter("referrer"))
                val marketUrl = "market://details?id=$packageName&referrer=$referrer"
                val googlePlayIntent = Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse(marketUrl)
                }
                try {
                    startActivity(googlePlayIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.d(e)
                }

                reportClick(url)
                return true
            }

            // Login URLs go to handleLoginUrl but are not consumed, so the checks below still
            // decide the load.
            if (url?.contains(".id.example") == true) {
                handleLoginUrl(url)
            }

            // Sets viewModel.webViewUrl to a tracking URL built from the advertising ID. It falls
            // back to url when there is no ID or building fails, and to "" when url is null.
            if (reportToCyberAgent) {
                val cyberAgentUtil = CyberAgentUtil()
                val gaid = advertisingModel.googleAdvertisingId

                val reportUrl: URL? = if (gaid != null) {
                    val isDnt: Boolean? = true
                    try {
                        // The ID is hashed, Base64-encoded without line breaks, read back as UTF-8
                        // text and then URL-encoded for uid.
                        val hashedGaid = Base64.encode(cyberAgentUtil.hash(gaid), Base64.NO_WRAP)
                        val base64 = try {
                            val str = "UTF-8"
                            val charset = Charset.forName(str)
                            String(hashedGaid, charset)
                        } catch (ex: Exception) {
                            null
                        }
                        val encodedGaid = URLEncoder.encode(base64, "UTF-8")
                        // isDnt is fixed to true, so opt is always "1".
                        val dnt = if (isDnt != null) "1" else "0"
                        val cyberAgentUrl = String.format(
                            "https://sp.airtrack.jp/list?m=%s&uid=%s&opt=%s",
                            "cmFrdXRlbnN1cGVycG9pbnRzY3JlZW5fMnBpYnZy",
                            encodedGaid, dnt
                        )
                        URL(cyberAgentUrl)
                    } catch (ex: Exception) {
                        // Any failure in hashing, encoding or URL building gives null, which
                        // triggers the fallback to url.
                        null
                    }
                } else {
                    null
                }

                val model = viewModel
                model.webViewUrl = reportUrl?.toString() ?: url ?: ""
            }

            // With both flags set, every remaining navigation goes to the external browser and is
            // consumed; a null url opens nothing but still returns true.
            if (openInExternalBrowser && initialPageLoaded) {
                url?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivity(intent)
                    reportClick(it)
                }
                return true
            }
            // Nothing claimed the URL, so the WebView loads it.
            return false
        }
    }

    /**
     * Adds no behaviour beyond the default.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}
