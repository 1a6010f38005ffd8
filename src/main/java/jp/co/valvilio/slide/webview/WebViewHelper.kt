/*
 * Offers static, Java-callable entry points that build intents for the ad web view screen or show
 * its error, all delegating to WebViewActivity3. Every entry point first touches the lazily
 * created singleton instance and then writes a debug log line. Building that instance fetches
 * MockService through a Hilt entry point from SlideApp's application context, so the application
 * must be set up before the first call. createIntent and createAdIntent both funnel into the
 * newIntent overloads, and onEngagementError goes through showError.
 */
package jp.co.valvilio.slide.webview

import android.content.Context
import android.content.Intent

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.view.WebViewActivity3

import kotlin.jvm.JvmStatic

import timber.log.Timber

class WebViewHelper {

    /**
     * Resolved once, when the singleton is constructed, from the application-wide Hilt component;
     * this needs SlideApp.INSTANCE to be initialised at that moment.
     */
    private val mockService: MockService = run {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(
            SlideApp.INSTANCE.applicationContext,
            WebViewHelperEntryPoint::class.java
        )
        hiltEntryPoint.getMockService()
    }

    /**
     * Lets this class, which Hilt does not construct itself, pull MockService from the singleton
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WebViewHelperEntryPoint {
        fun getMockService(): MockService
    }

    companion object {
        /**
         * Created on the first access, which happens inside the first call to any entry point
         * below; lazy's default mode synchronises that creation across threads.
         */
        private val instance by lazy { WebViewHelper() }
        /**
         * Callers pass instance, so evaluating the argument creates the singleton before the log
         * line is written.
         */
        private fun logExperimentalMode(helper: WebViewHelper) {
            Timber.d("WebView Experimental Mode: [M]1")
        }

        @JvmStatic
        fun getSimpleName(): String {
            logExperimentalMode(instance)
            return "WebViewActivity3"
        }

        /**
         * An engagement log that could not be sent: the web view shows its error dialog.
         */
        @JvmStatic
        fun onEngagementError() = showError()

        /**
         * calledFrom, position and screen may be null here, so only the SlideAdModel overload of
         * newIntent fits, and it is called without a shortsPointAdId.
         */
        @JvmStatic
        fun createIntent(context: Context?, model: SlideAdModel, calledFrom: String?, position: String?, screen: ScreenType?): Intent =
            newIntent(context, model, calledFrom, position, screen)

        /**
         * A null model is replaced by a freshly constructed SlideAdModel, so the activity always
         * receives a model object.
         */
        @JvmStatic
        fun createAdIntent(context: Context?, model: SlideAdModel?, calledFrom: String, position: String, screen: ScreenType): Intent =
            newIntent(context, model ?: SlideAdModel(), calledFrom, position, screen)

        /**
         * Overload for any Ad with non-null labels; it logs and forwards unchanged to the matching
         * WebViewActivity3 factory.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            ad: Ad?,
            calledFrom: String,
            position: String,
            screen: ScreenType
        ): Intent {
            logExperimentalMode(instance)
            return WebViewActivity3.newIntent(context, ad, calledFrom, position, screen)
        }

        @JvmStatic
        fun showError() {
            logExperimentalMode(instance)
            WebViewActivity3.showError()
        }

        @JvmStatic
        fun newIntent(
            context: Context?,
            model: SlideAdModel,
            calledFrom: String?,
            position: String?,
            screen: ScreenType?,
            shortsPointAdId: String? = null
        ): Intent {
            logExperimentalMode(instance)
            return WebViewActivity3.newIntent(context, model, calledFrom, position, screen, shortsPointAdId)
        }
    }
}
