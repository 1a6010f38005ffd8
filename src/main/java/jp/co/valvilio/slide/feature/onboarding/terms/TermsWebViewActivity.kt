/*
 * Hosts the terms-of-service page in a WebView drawn by a Compose screen, fed by
 * TermsOfServiceViewModel's URL, headers and agree flag. The view model's action flow is
 * subscribed in onCreate, and each action becomes navigation to home, navigation to PIN
 * verification, or an error dialog. The page's JavaScript calls back into the activity to unlock
 * agreement or to submit acceptance. The WebViewClient reports the first finished load and any
 * load errors, and opens tapped links outside the WebView. The WebView is built once in onCreate,
 * held in Compose state, and destroyed in onDestroy.
 */
package jp.co.valvilio.slide.feature.onboarding.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.domain.openCustomTab
import jp.co.valvilio.slide.domain.showNetworkErrorDialog
import jp.co.valvilio.slide.domain.showServerErrorDialog
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity
import kotlinx.coroutines.flow.update
import javax.inject.Inject

@AndroidEntryPoint
class TermsWebViewActivity : Hilt_TermsWebViewActivity() {

    /**
     * Hilt injects this during super.onCreate, and it is first read after that call, when the
     * action flow is subscribed.
     */
    @Inject
    lateinit var dispatchers: Dispatchers


    /**
     * Read from the "login_source" extra in onCreate; it is null when the extra is absent, and it
     * is passed on to PIN verification.
     */
    private var loginSource: String? = null

    private val termsOfServiceViewModel: TermsOfServiceViewModel by viewModels()

    /**
     * Held in Compose state so the screen recomposes when the view is set or cleared; setupWebView
     * runs before setContent, so the first composition already has it.
     */
    private var webView: WebView? by mutableStateOf(null)

    /**
     * Created on first access inside setupWebView.
     */
    private val customWebViewClient by lazy {
        CustomWebViewClient(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        loginSource = intent.getStringExtra("login_source")

        // Subscribed before the WebView and UI exist, so actions caused by page callbacks or by
        // the fast-pass check in onResume reach onTermsOfServiceActionReceived.
        termsOfServiceViewModel.termsOfServiceAction.observeImmediate(this, ::onTermsOfServiceActionReceived, dispatchers.immediate)
        setupWebView()

        setContent {
            // With the default settings, these flows are collected only while the activity is at
            // least STARTED.
            val tosUrl = termsOfServiceViewModel.tosUrl.collectAsStateWithLifecycle()
            val canUserAgree = termsOfServiceViewModel.canUserAgree.collectAsStateWithLifecycle()
            val headers = termsOfServiceViewModel.headers.collectAsStateWithLifecycle()
            TermsWebViewScreen(
                url = tosUrl.value,
                headers = headers.value,
                onAgreeTermsClicked = termsOfServiceViewModel::onAgreeTermsClick,
                webView = webView,
                agreed = canUserAgree.value,
                showAgreeButton = termsOfServiceViewModel.useNewTos
            )
        }
    }

    /**
     * Dispatches a [TermsOfServiceAction] to the corresponding routing/UI effect.
     */
    private fun onTermsOfServiceActionReceived(action: TermsOfServiceAction) {
        // The when covers every subtype of the sealed interface, so adding a new action will not
        // compile until it gets a branch here.
        when (action) {
            TermsOfServiceAction.NavigateToHome -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // CLEAR_TASK together with NEW_TASK empties the whole task, so Back from home
                // cannot return to onboarding.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }

            TermsOfServiceAction.NavigateToPinVerification -> {
                val intent = Intent(this, PinVerificationActivity::class.java)
                // Passes on the tag this activity received, which may be null.
                PinVerificationActivity.addLoginSourceTag(intent, loginSource)
                startActivity(intent)
                // Finishing removes the terms screen from the back stack.
                finish()
            }

            // The error branches show a dialog and stay on this screen.
            TermsOfServiceAction.ShowServerErrorAlert -> showServerErrorDialog()
            TermsOfServiceAction.ShowNetworkErrorAlert -> showNetworkErrorDialog()
        }
    }

    private fun setupWebView() {
        webView = object : WebView(this) {}.apply {
            // MATCH_PARENT on both axes lets the WebView fill whatever container the Compose
            // screen gives it.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webChromeClient = WebChromeClient()
            webViewClient = customWebViewClient
            // The same activity is exposed under two JavaScript names, so the page can call either
            // name. Only methods marked @JavascriptInterface can be reached from the page.
            addJavascriptInterface(this@TermsWebViewActivity, "AndroidClient")
            addJavascriptInterface(this@TermsWebViewActivity, "SpsWebSdk")

            val webSettings = settings
            // JavaScript must be enabled for the page to reach the bridge. The settings below turn
            // off zoom and DOM and database storage, and set UTF-8 as the fallback encoding.
            webSettings.javaScriptEnabled = true
            webSettings.setSupportZoom(false)
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            webSettings.domStorageEnabled = false
            webSettings.databaseEnabled = false
            webSettings.useWideViewPort = false
            webSettings.loadWithOverviewMode = false
            webSettings.defaultTextEncodingName = "utf-8"
        }
    }

    public override fun onDestroy() {
        // Safe-call handles the case where the view was never created. Clearing the field drops
        // the Compose state's reference.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate and each return from a
        // custom tab.
        termsOfServiceViewModel.checkFastPass()
    }
    /**
     * JavaScript handler called when the user has scrolled to the bottom of the
     * terms page; allows the user to agree.
     */
    @JavascriptInterface
    fun onScrollToBottom() {
        // Bridge calls arrive on a WebView background thread; update sets the state flow
        // atomically. Nothing in this file resets the flag to false.
        termsOfServiceViewModel.canUserAgreeState.update { true }
    }
    /**
     * JavaScript handler called when the terms are submitted on the page;
     * accepts the terms.
     */
    @JavascriptInterface
    fun tosSubmited() {
        // Takes the same path as the agree button, so page submission and the button click behave
        // the same.
        termsOfServiceViewModel.onAgreeTermsClick()
    }

    /**
     * The class is nested but not inner, so it keeps an explicit reference to the activity for
     * view model access.
     */
    private class CustomWebViewClient(private val activity: TermsWebViewActivity) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            with(activity.termsOfServiceViewModel) {
                // The URL must match initialTosUrl exactly, and compareAndSet lets only the first
                // matching finish log analytics. For example, a reload of the same URL logs
                // nothing a second time.
                if (url == initialTosUrl && loadFinished.compareAndSet(false, true)) {
                    firebaseTrackingService.logEvent(bundleOf(FirebaseAnalytics.Param.ITEM_ID to "gcp"), "android_tos_opened")
                    if (useNewTos) {
                        firebasePerformanceTrace.incrementTraceMetric(performanceTrace, "tos_loaded")
                        firebasePerformanceTrace.stopTrace(performanceTrace)
                    }
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Also fired for failed subresources, not only the main page, so the view model
            // receives the failing URL to judge.
            if (request != null)
                activity.termsOfServiceViewModel.onWebViewError(request.url.toString())
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            if (request != null)
                activity.termsOfServiceViewModel.onWebViewError(request.url.toString())
            super.onReceivedHttpError(view, request, errorResponse)
        }

        // Links tapped by the user open outside the WebView; all other navigation is blocked.
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request != null && request.hasGesture()) {
                request.url?.toString()?.let {
                    activity.openCustomTab(it)
                }
            }
            // Returning true for every request, gesture or not, means the WebView itself never
            // follows a navigation.
            return true
        }
    }

    companion object {

        fun addLoginSourceTag(intent: Intent, loginSourceTag: String?) {
            // A null tag is stored as a null extra, which getStringExtra then returns as null.
            intent.putExtra("login_source", loginSourceTag)
        }

        @JvmStatic
        fun newIntent(context: Context?, goToRegistration: Boolean): Intent {
            val intent = Intent(context, TermsWebViewActivity::class.java)
            intent.putExtra("go_to_registration", goToRegistration)
            return intent
        }
    }
}
