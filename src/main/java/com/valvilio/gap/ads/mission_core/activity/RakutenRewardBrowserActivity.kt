/*
 * Hosts an in-app browser screen that loads the URL passed in the "weburl" extra into a WebView,
 * unless the view model says it should open outside the app. In that case it hands the URL off and
 * finishes at once. Each navigation the page starts goes through shouldOverrideUrlLoading, which
 * tries the view model's special handling, then Adjust links, Ichiba deep links, external-jump
 * URLs and external schemes, and lets the WebView load only when none of them claims it. The
 * pageLoaded flag and EspressoIdlingResource move together: starting a load raises the idling
 * counter, and a finished page or an intercepted navigation lowers it. The Ichiba callback lives
 * in the companion object, so newIntentForIchiba must run before the activity starts, and
 * onDestroy clears it.
 */
package com.valvilio.gap.ads.mission_core.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.common.openUri
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.activity.viewmodel.BrowserViewModel
import com.valvilio.gap.ads.mission_core.helpers.CookieHelper
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.ui.web.DefaultWebViewClient

class RakutenRewardBrowserActivity : Activity() {
    companion object {
        /**
         * Shared by every instance of the activity. newIntentForIchiba sets it and onDestroy
         * clears it, so a later call to newIntentForIchiba replaces the callback of an earlier one
         * that is still open.
         */
        private var ichibaCallback: ((String) -> Unit)? = null

        private const val RAKUTEN_REWARD_SCHEME_ICHIBA =
            "rakuten-ichiba-app://"

        @JvmStatic
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, RakutenRewardBrowserActivity::class.java).apply {
                putExtra("weburl", url)
            }
        }

        @JvmStatic
        fun newIntentForIchiba(context: Context, url: String, callback: (String) -> Unit): Intent {
            ichibaCallback = callback
            return Intent(context, RakutenRewardBrowserActivity::class.java).apply {
                putExtra("weburl", url)
            }
        }
    }

    private lateinit var viewModel: BrowserViewModel

    private lateinit var url: String

    private lateinit var webView: WebView
    private lateinit var closeButton: ImageButton
    private lateinit var reloadButton: ImageButton
    private lateinit var backButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var progressBar: ProgressBar
    private lateinit var titleView: TextView

    /**
     * Becomes true when a page finishes or a navigation is intercepted. shouldOverrideUrlLoading
     * checks it so that one navigation raises the idling counter only once.
     */
    private var pageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = BrowserViewModel()

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.rakutenreward_core_browser_activity)

        val container: View = findViewById(R.id.rakutenreward_browser_coordinator)
        // Applies only left, right and bottom padding, with a top padding of 0.
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pad the sides and bottom so content stays clear of the system bars
            v.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }

        // If the extra is missing, the empty string still goes through handleExternalUri and then
        // loadUrl.
        url = intent.getStringExtra("weburl") ?: ""

        titleView = findViewById(R.id.rakutenreward_browser_title)
        closeButton = findViewById(R.id.rakutenreward_browser_close)
        progressBar = findViewById(R.id.rakutenreward_browser_progress)

        backButton = findViewById(R.id.rakutenreward_browser_back)
        forwardButton = findViewById(R.id.rakutenreward_browser_forward)
        reloadButton = findViewById(R.id.rakutenreward_browser_refresh)

        webView = findViewById(R.id.rakutenreward_browser_webview)

        // The common WebView setup runs before this activity installs its own clients.
        viewModel.setWebViewCommon(webView)

        webView.webViewClient = ProgressManagedWebViewClient()
        webView.webChromeClient = ProgressManagedChromeClient()

        // Only a non-null, non-empty saved bundle skips the fresh load. A null or empty bundle
        // takes the else branch and loads the URL from the Intent.
        if (savedInstanceState?.isEmpty == false) {
            // Do nothing, the WebView state is restored in onRestoreInstanceState
        } else {
            // When the URL is handed to another app, the activity finishes without loading
            // anything into the WebView.
            if (handleExternalUri(url)) {
                // handled by another application
                finish()
            } else {
                // This increment is balanced by the decrement in onPageFinished once the first
                // page completes.
                EspressoIdlingResource.increment()
                pageLoaded = false
                webView.loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        CookieHelper.syncCookie()

        // Dropping the static callback means a closed activity no longer keeps it reachable.
        ichibaCallback = null
    }

    @ExcludeJacocoGeneratedReport
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // webView is already assigned here, because onCreate runs before the framework calls
        // onRestoreInstanceState.
        webView.restoreState(savedInstanceState)
    }

    @ExcludeJacocoGeneratedReport
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart. Setting the same listeners again simply replaces the earlier
        // ones.
        bindButtons()
    }

    private fun bindButtons() {
        closeButton.setOnClickListener(::finishOnClick)
        backButton.setOnClickListener(::goBackOnClick)
        forwardButton.setOnClickListener(::goForwardOnClick)
        reloadButton.setOnClickListener(::reloadOnClick)
    }

    private fun handleAdjustLink(url: String): Boolean {
        val rule = Regex(
            "https://(adjust|.*\\.adjust)\\.(com|io)/.*"
        )
        if (rule.matches(url)) {
            try {
                val uri = Uri.parse(url)
                openUri(this, uri) { t ->
                    RewardDebugLog.warn(
                        "RewardSDKBrowser",
                        "Cannot open this URL style [$uri]"
                    )
                }
                return true
            } catch (e: Exception) {
                RewardDebugLog.error(
                    "RewardSDKBrowser",
                    "Check Adjust LINK - URI parse failed [$url]"
                )
            }
        }
        return false
    }

    /**
     * The view model decides which URIs leave the app. The method returns true only once the URI
     * has been passed to openUri. A parse exception is logged and treated as "not external".
     */
    private fun handleExternalUri(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            if (viewModel.shouldOpenExternal(uri)) {
                RewardDebugLog.debug(
                    "RewardSDKBrowser",
                    "Scheme is not HTTP [$url]"
                )

                openUri(this, uri) { t ->
                    RewardDebugLog.warn(
                        "RewardSDKBrowser",
                        "Cannot open this URL style [$uri]"
                    )
                }

                return true
            }
        } catch (e: Exception) {
            RewardDebugLog.error("RewardSDKBrowser", "URI parse failed")
        }
        return false
    }

    /**
     * Acts only when a callback is registered. The full URL goes to the callback, and the browser
     * closes. Without a callback, an Ichiba URL falls through to the later checks in
     * shouldOverrideUrlLoading.
     */
    private fun isIchibaDeepLink(url: String): Boolean {
        if (ichibaCallback != null && url.startsWith(RAKUTEN_REWARD_SCHEME_ICHIBA)) {
            ichibaCallback?.invoke(url)
            finish()
            return true
        }
        return false
    }

    /**
     * If startActivity throws, it returns false, so handleExternalUri still gets a chance at the
     * URL.
     */
    private fun isExternalJump(url: String): Boolean {
        if (RakutenRewardExternalJumpActivity.isExternalJumpScheme(url)) {
            return try {
                startActivity(RakutenRewardExternalJumpActivity.newIntent(this, url))
                true
            } catch (e: Exception) {
                RewardDebugLog.warn(
                    "RewardSDKBrowser",
                    "Unable to start Activity class"
                )
                false
            }
        }
        return false
    }

    fun finishOnClick(view: View) {
        finish()
    }

    fun goBackOnClick(view: View) {
        // The counter is raised only when there is history to move to, so it stays balanced by the
        // onPageFinished that follows.
        if (webView.canGoBack()) {
            pageLoaded = false
            EspressoIdlingResource.increment()
            webView.goBack()
        }
    }

    fun goForwardOnClick(view: View) {
        if (webView.canGoForward()) {
            pageLoaded = false
            EspressoIdlingResource.increment()
            webView.goForward()
        }
    }

    fun reloadOnClick(view: View) {
        // Reload always starts a load, so the counter is raised unconditionally.
        pageLoaded = false
        EspressoIdlingResource.increment()
        webView.reload()
    }

    @ExcludeJacocoGeneratedReport
    private inner class ProgressManagedChromeClient : WebChromeClient() {
        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // newProgress feeds the bar directly. onPageStarted resets it to 0.
            progressBar.progress = newProgress
        }
    }

    @ExcludeJacocoGeneratedReport
    private inner class ProgressManagedWebViewClient : DefaultWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            RewardDebugLog.debug(
                "RewardSDKBrowser",
                "onPageStarted [$url]"
            )

            // Each new page restarts the bar from 0 and makes it visible again.
            progressBar.progress = 0
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            RewardDebugLog.debug(
                "RewardSDKBrowser",
                "onPageFinished [$url]"
            )

            // Marks the load as done, so the next navigation is counted again in
            // shouldOverrideUrlLoading.
            pageLoaded = true

            progressBar.visibility = View.INVISIBLE
            titleView.text = webView.title
            // History buttons are disabled and dimmed to half opacity when there is nowhere to go,
            // and restored to full opacity otherwise.
            forwardButton.isEnabled = webView.canGoForward()
            forwardButton.alpha = if (webView.canGoForward()) 1f else 0.5f
            backButton.isEnabled = webView.canGoBack()
            backButton.alpha = if (webView.canGoBack()) 1f else 0.5f

            // Pairs with the increment made when this load was started.
            EspressoIdlingResource.decrement()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

            // Hides the bar, because a failed load may not finish with a normal progress sequence,
            // then reports the error under the minibrowser tag.
            progressBar.visibility = View.INVISIBLE

            SdkModuleApi.sendWebError("error-web-minibrowser", error, request)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)

            progressBar.visibility = View.INVISIBLE

            SdkModuleApi.sendWebHttpError("error-web-minibrowser", errorResponse, request)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)

            // Reports the SSL error with the WebView for context. What happens to the request is
            // left to the superclass.
            SdkModuleApi.sendWebSslError("error-web-minibrowser", error, view)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // When a page had finished, this navigation starts a new busy period. When pageLoaded
            // is already false, a load was counted elsewhere (by loadUrl or a button), so it is
            // not counted again.
            if (pageLoaded) {
                EspressoIdlingResource.increment()
                pageLoaded = false
            }

            val url = request?.url?.toString()
            RewardDebugLog.debug(
                "RewardSDKBrowser",
                "shouldOverrideUrlLoading [$url]"
            )

            // The view model gets the first chance at every URL. If it claims one, the method
            // returns right away.
            if (viewModel.specialHandle(view, url)) {
                return true
            }

            // about:blank is always loaded in the WebView, before any of the external handlers are
            // tried.
            if (url == "about:blank") {
                RewardDebugLog.debug(
                    "RewardSDKBrowser",
                    "Let [$url] to load to reset view state and release page resources"
                )
                return false
            }

            // The handlers run in order, and the || stops at the first one that returns true.
            // Because the WebView will not load a claimed URL, the counter is lowered and
            // pageLoaded set. For example, after a finished page, the step above raises the
            // counter by 1 and this branch lowers it by 1, leaving it unchanged.
            if (url != null && (handleAdjustLink(url)
                        || isIchibaDeepLink(url)
                        || isExternalJump(url)
                        || handleExternalUri(url))
            ) {
                EspressoIdlingResource.decrement()
                pageLoaded = true
                return true
            }
            // Returning false lets the WebView load the URL itself, and onPageFinished then closes
            // out the counter.
            return false
        }
    }
}
