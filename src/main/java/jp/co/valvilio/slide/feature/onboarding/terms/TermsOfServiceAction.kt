package jp.co.valvilio.slide.feature.onboarding.terms

/**
 * UI events emitted by [TermsOfServiceViewModel] over a [kotlinx.coroutines.flow.Flow].
 *
 * The hosting activity collects them and performs the actual navigation
 * (starting activities, finishing, showing dialogs).
 */
sealed interface TermsOfServiceAction {
    /** Open the home screen. */
    data object NavigateToHome : TermsOfServiceAction

    /** Open the PIN verification screen. */
    data object NavigateToPinVerification : TermsOfServiceAction

    /** Show the network error alert. */
    data object ShowNetworkErrorAlert : TermsOfServiceAction

    /** Show the server error alert. */
    data object ShowServerErrorAlert : TermsOfServiceAction
}
