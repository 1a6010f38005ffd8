/*
 * Shows a bundled terms page in a Compose WebView screen and moves the user on once they accept.
 * onCreate reads the launch extras, picks an asset page by comparing the current time with a
 * stored date, and makes the screen's navigation action send an agreement update through
 * AccountService. When the page asks to close, the WebView client calls proceedAfterTerms. That
 * method registers without a phone, opens PIN verification, or runs a reward check whose true
 * result starts the trend demo. Each onResume queues a status check, and onPause cancels it
 * through the stored token.
 */
package jp.co.valvilio.slide.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsModel
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsResult
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.account.AccountService
import jp.co.valvilio.slide.common.async.AsyncToken
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.common.id.IdService
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.service.content.UserRepository
import unnamed.ActivityCallback
import unnamed.LockscreenAdsTransform

@AndroidEntryPoint
class TermsWebViewActivity : Hilt_TermsWebViewActivity() {

	@Inject
	lateinit var mSettingService: SettingService

	@Inject
	lateinit var mAccountService: AccountService

	@Inject
	lateinit var mIdService: IdService

	@Inject
	lateinit var mUserRepository: UserRepository

	@Inject
	@Named("staging")
	@JvmField
	var staging: Boolean = false

	var mSkipPhone = false
	var mGoToRegistration: Boolean = false
	var mTermOfAgreementId: Int? = null
	var mTermOfAgreementUrl: String? = null
	var mContext: Context? = null

	/**
	 * Replaced by the token of each onResume request, so onPause always cancels the most recent
	 * one.
	 */
	var mToken: AsyncToken = AsyncToken.empty()
	var tokenValue: String? = null

	private var loginSource: String? = null

	/**
	 * Lazy, so one client is built per activity, on the first setupWebView call, and it keeps a
	 * reference back to this activity.
	 */
	private val mWebViewClient: TermsWebViewClient by lazy {
		TermsWebViewClient(this)
	}

	private fun setupWebView(webView: WebView) {
		webView.webChromeClient = WebChromeClient()
		webView.webViewClient = mWebViewClient
		// This switch is static on WebView, so in staging it enables remote debugging for every
		// WebView in the process.
		if(staging){
			WebView.setWebContentsDebuggingEnabled(true)
		}
		val settings: WebSettings = webView.settings
		// JavaScript stays on, while DOM storage and database storage are turned off for the terms
		// page.
		settings.javaScriptEnabled = true
		settings.setSupportZoom(false)
		settings.builtInZoomControls = false
		settings.displayZoomControls = false
		settings.domStorageEnabled = false
		settings.databaseEnabled = false
		settings.useWideViewPort = false
		settings.loadWithOverviewMode = false
		settings.defaultTextEncodingName = "utf-8"
	}

	fun startTrendDemo() {
		val intent = Intent(this, TrendDemoActivity::class.java)

		// NEW_TASK together with CLEAR_TASK empties the current task, so the trend demo becomes
		// its root and Back cannot return to onboarding.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

		startActivity(intent)
		finish()
	}

	/**
	 * Called from TermsWebViewClient when the page's close link is tapped. The two registration
	 * extras choose between a phone-less registration request and the PIN screen; without
	 * registration, the reward check decides through AfterTermsResultCallback.
	 */
	fun proceedAfterTerms()  {
		if (mGoToRegistration) {
			if (mSkipPhone) {
				val request = mSettingService.registerSkippingPhone() as BaseAsyncService.BaseAsyncRequest<Boolean>
				request.onSuccess = PinCallback(this, 1)
				request.onError = ActivityCallback(this)
				request.queue()
			} else {
				val intent = Intent(this, PinVerificationActivity::class.java)
				intent.putExtra("login_source", loginSource)
				startActivity(intent)
				// Finishing keeps the terms screen out of the back stack behind PIN verification.
				finish()
			}
		} else {
			mUserRepository.checkRakutenRewardEnabled(AfterTermsResultCallback(this))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		mContext = this
		mGoToRegistration = intent.getBooleanExtra("go_to_registration", false)
		// A missing extra gives 1, so mTermOfAgreementId is set after this line, and the later
		// elvis fallback also resolves to 1.
		mTermOfAgreementId = intent.getIntExtra("term_of_agreement_id", 1)
		loginSource = intent.getStringExtra("login_source")


		val currentDate = Calendar.getInstance().timeInMillis
		val termDate = AppPref(this).preferences.getLong("TermDate", -1L)
		// Newer terms apply once the stored terms date has passed
		termsPagePath = when {
			// With no stored TermDate, the -1 default falls to the older page; a stored date equal
			// to the current time also keeps the older page.
			termDate != -1L && currentDate > termDate ->
				"html/ios_term_of_agreement_20220315.html"
			else -> "html/ios_term_of_agreement_20210510.html"
		}

		setContent {
			// The navigation action sends isAgree = true with the agreement id, using 1 when the
			// id is null, and queues the update without keeping its token.
			TermsWebViewScreen(
				url = "file:///android_asset/$termsPagePath",
				navigationAction = {
					val updateTermsRequestModel =
						SlideUserAccountTermsModel(tokenValue, 1, mTermOfAgreementId ?: 1)
					updateTermsRequestModel.isAgree = true
					val request = mAccountService.updateTerms(updateTermsRequestModel) as BaseAsyncService.BaseAsyncRequest<SlideUserAccountTermsResult>
					request.onSuccess = PinCallback(this, 2)
					request.onError = LockscreenAdsTransform(1)
					request.queue()
				},
				configureWebView = { webView ->
					setupWebView(webView)
				},
			)
		}
	}

	override fun onPause() {
		// Stop callbacks of the pending request
		mToken.cancelled = true
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		val request = mSettingService.checkFastStatus() as BaseAsyncService.BaseAsyncRequest<Boolean>
		request.onSuccess = PinCallback(this, 0)
		request.onError = LockscreenAdsTransform(0)
		// The token is kept so that onPause can cancel this check; every resume queues a fresh
		// one.
		mToken = request.queue()
	}


	companion object {
		/**
		 * onCreate reads go_to_registration and term_of_agreement_id back, with defaults false and
		 * 1.
		 */
		@JvmStatic
		fun createIntent(context: Context?, goToRegistration: Boolean, termOfAgreementId: Int?, termOfAgreementUrl: String?): Intent {
			return Intent(context, TermsWebViewActivity::class.java).apply {
				putExtra("go_to_registration", goToRegistration)
				putExtra("term_of_agreement_id", termOfAgreementId)
				putExtra("term_of_agreement_url", termOfAgreementUrl)
			}
		}
		val TAG: String = TermsWebViewActivity::class.java.simpleName


		/**
		 * Shared by all instances and overwritten in each onCreate; the initial value matches the
		 * else branch there.
		 */
		var termsPagePath: String = "html/ios_term_of_agreement_20210510.html"
	}
}
