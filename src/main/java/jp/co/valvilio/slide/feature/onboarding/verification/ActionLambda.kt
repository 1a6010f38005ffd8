/*
 * Implements Function1<NavGraphBuilder, Unit> so an instance can be passed where a
 * NavGraphBuilder.() -> Unit graph builder is expected. Both destinations are keyed by the text of
 * a PinVerificationView value and share the same uiState, navController and listeners.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity.PinVerificationView.PHONE
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity.PinVerificationView.PIN

// Registers the phone number and PIN destinations of the verification nav graph.
class ActionLambda(
  private val uiState: State<PinVerificationState>,
  private val navController: NavHostController,
  private val listeners: PinVerificationOnClickListeners,
  private val onBack: () -> Unit,
) : Function1<NavGraphBuilder, Unit> {

  override fun invoke(navGraphBuilder: NavGraphBuilder) {
    with(navGraphBuilder) {
      composable(
        route = PHONE.text,
        content = PinVerificationPhoneContent(listeners, navController, uiState),
      )
      // Only the PIN destination receives onBack, so the phone destination has no back handling
      // passed in from here.
      composable(
        route = PIN.text,
        content = PinVerificationPinContent(uiState, navController, listeners, onBack),
      )
    }
  }
}
