/*
 * Runs sign-in through the ID SDK's browser flow and turns its outcome into navigation or error
 * dialogs. onCreate first starts collecting the view model's navigation and error flows, then
 * starts the SDK login only when the internet connection is validated. While that runs, it shows a
 * loading login screen and registers maintenance and version listeners that feed the view model.
 * When the activity receives a new intent, it hands it to the SDK and then either reports success
 * to the view model or finishes. The static loginSource is read from the launch intent in onCreate
 * and forwarded only to the terms screen.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.volley.AuthFailureError
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepository
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.domain.openUrl
import jp.co.valvilio.slide.domain.showNetworkErrorDialog
import jp.co.valvilio.slide.domain.showServerErrorDialog
import jp.co.valvilio.slide.feature.onboarding.DialogHelper
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginNavigationEvent
import jp.co.valvilio.slide.feature.onboarding.login.LoginScreenError
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import r10.one.auth.BrowserNotFoundError
import timber.log.Timber
import unnamed.DialogDismissListener
import unnamed.LoginCallback
import unnamed.UtilityAdapter

@AndroidEntryPoint
class LoginActivityV3 : Hilt_LoginActivityV3() {

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var deeplinkRepository: DeeplinkRepository


    /**
     * Obtained through viewModels, so the same instance survives configuration changes and keeps
     * the flows collected below.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Lazy, so the injected repositories are read only when the helper is first built, which
     * happens only for an UpdateRequiredError.
     */
    private val homePopUpsHelper: HomePopUpsHelper by lazy {
        HomePopUpsHelper(this, 0, themeRepository, deeplinkRepository)
    }

    companion object {
        /**
         * Shared by every instance. Each onCreate overwrites it, with null when the launch intent
         * lacks the extra.
         */
        var loginSource: String? = null
        fun addLoginSourceTag(intent: Intent, loginSource: String) {
            // Uses the same "login_source" key that onCreate reads back.
            intent.putExtra("login_source", loginSource)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        // Both collectors live in lifecycleScope, so they keep running until the activity is
        // destroyed, including while it is stopped.
        lifecycleScope.launch {
            loginViewModel.getNavigationEvent().collect { event ->
                when (event) {
                    is LoginNavigationEvent.NavigateToTermsWebView -> {
                        val intent = TermsWebViewActivity.newIntent(
                            this@LoginActivityV3,
                            event.goToRegistration,
                        )
                        // Passes on the source this activity was opened with, then finishes so
                        // that Back does not return to this screen.
                        TermsWebViewActivity.addLoginSourceTag(intent, loginSource)
                        startActivity(intent)
                        finish()
                    }

                    LoginNavigationEvent.NavigateToTrendDemo -> {
                        val intent =
                            MainActivity.skipSplashIntent(this@LoginActivityV3).apply {
                                // These flags clear the whole task, so MainActivity becomes the
                                // only activity and no earlier screen remains behind it.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launch {
            loginViewModel.getError().collect { loginError ->
                onLoginError(loginError)
            }
        }

        // Without a validated connection the SDK login never starts. The network dialog appears
        // over a screen that stays in its loading state.
        if (isInternetValidated()) {
            // An intent that targets this same activity, handed to the SDK login together with the
            // activity.
            val failureIntent = Intent(this, LoginActivityV3::class.java)

            lifecycleScope.launch {
                when (val result = idSdkHelper.login(this@LoginActivityV3, failureIntent)) {
                    is Result.Success -> {
                        // The success value is a Boolean. False shows the server error dialog,
                        // while true changes nothing here.
                        if (!result.data) this@LoginActivityV3.showServerErrorDialog()
                    }

                    is Result.Error -> if (result.error is BrowserNotFoundError) {
                        // When no browser can host the sign-in, the user is told and sent to
                        // MainActivity with the task cleared, the same way as NavigateToTrendDemo.
                        Toast.makeText(
                            this@LoginActivityV3,
                            resources.getText(R.string.no_available_browser),
                            Toast.LENGTH_SHORT,
                        ).show()
                        startActivity(
                            MainActivity.skipSplashIntent(this@LoginActivityV3).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            },
                        )
                        finish()
                    } else {
                        // Any other SDK error is shown as a server error.
                        this@LoginActivityV3.showServerErrorDialog()
                    }
                }
            }
        } else {
            showNetworkErrorDialog()
        }

        // Sign-in itself runs in the ID SDK's browser flow started above, so this screen stands
        // behind it in its loading state; only the privacy and help links act on their own.
        setContent {
            // onClickListeners is a property initialised when the instance is constructed, so it
            // is already set here even though it is declared below onCreate.
            LoginScreen(
                uiState = LoginUiState(isLoading = true),
                showDebug = false,
                onClickListeners = onClickListeners,
                onUserIdChanged = {},
                onPasswordChanged = {},
            )
        }

        loginSource = intent.getStringExtra("login_source")

        // LoginCallback's case 0 takes the maintenance status, its other case the version model.
        loginViewModel.maintenanceService.setVersionListener(LoginCallback(loginViewModel, 1))

        loginViewModel.maintenanceService.setMaintenanceListener(LoginCallback(loginViewModel, 0))
    }

    private val onClickListeners = object : LoginOnClickListeners {
        // Login, register and debug do nothing, because the credentials are never entered on this
        // screen.
        override val loginOnClick: () -> Unit = {}
        override val registerOnClick: () -> Unit = {}
        override val privacyProtectOnClick: () -> Unit = {
            openUrl(appConfigHolder.remoteConfig.privacyPolicyURL)
        }
        override val helpOnClick: () -> Unit = {
            openUrl(appConfigHolder.remoteConfig.loginHelpURL)
        }
        override val debugOnClick: () -> Unit = {}
    }

    /**
     * Maps each LoginScreenError subtype to its own dialog. Only the network and account-status
     * cases do more than show a dialog.
     */
    private fun onLoginError(loginError: LoginScreenError) {
        when (loginError) {
            is LoginScreenError.LoginAuthError -> {
                // A LoginAuthError carrying any other exception type shows nothing.
                if (loginError.exception is AuthFailureError) {
                    DialogHelper.showMessageDialog(
                        this@LoginActivityV3,
                        this@LoginActivityV3.getString(R.string.login_v2_user_information_error),
                    )
                }
            }

            is LoginScreenError.NetworkError -> {
                OfflineDialog.showNoInternetDialogGoHome(this@LoginActivityV3, null)
                // Records the network error key as an action event after the offline dialog is
                // shown.
                logActionEvent(ErrorPopUpTrackEventKey.NETWORK_ERROR.key)
            }

            is LoginScreenError.BlackListError -> {
                // The message is the blacklist text followed by the result of
                // UtilityAdapter.concatStrings. That call receives "\n" and the error-code prefix
                // with 102 appended.
                DialogHelper.showMessageDialog(
                    this@LoginActivityV3,
                    resources.getString(R.string.login_v2_blacklisted_user_popup_message) +
                        UtilityAdapter.concatStrings(
                            "\n",
                            getString(
                                R.string.error_code_prefix,
                            ) +
                                "102",
                        ),
                )
            }

            is LoginScreenError.AccountStatusError -> {
                // Invalidation runs concurrently with the dialog. The handler logs a thrown error
                // through Timber.d instead of letting it crash the scope.
                lifecycleScope.launch(
                    CoroutineExceptionHandler { _, throwable -> Timber.d(throwable) },
                ) {
                    idSdkHelper.invalidate()
                }
                // One OK button: the Builder adds a cancel button only when given its text.
                PopupDialog.Builder(this@LoginActivityV3)
                    .apply {
                        bannerId = R.drawable.error_popup_server
                        setPositiveButton(R.string.ok, DialogDismissListener(10))
                        setMessage(R.string.login_v2_status_api_error_popup_message)
                        templateType = TemplateType.ERROR
                    }
                    .build()
                    .apply {
                        // However the dialog is closed, the activity finishes.
                        setOnDismissListener(
                            // DismissListener's kind 1 written back in place (that dispatcher holds AppLovin internals)
                            DialogInterface.OnDismissListener { this@LoginActivityV3.finish() },
                        )
                        show()
                    }
            }

            is LoginScreenError.UpdateRequiredError -> {
                // Passes along the version model that arrived with the error.
                homePopUpsHelper.showForceUpdateDialog(
                    loginError.versionModel,
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Failures are only logged, and the activity is then left open.
        lifecycleScope.launch(
            CoroutineExceptionHandler { _, throwable -> Timber.d(throwable) },
        ) {
            // The intent must be passed to the SDK before isLoggedIn is checked, so the check sees
            // the state that results from this intent.
            idSdkHelper.onNewIntent(intent)
            if (!idSdkHelper.isLoggedIn()) {
                finish()
            } else {
                // A logged-in session is reported as a Unit success, and the view model then
                // drives navigation through its event flow.
                loginViewModel.handleLoginResult(Result.Success(Unit))
            }
        }
    }
}
