/*
 * Holds an empty composable that draws nothing when invoked.
 */
package jp.co.valvilio.slide.webview.onboarding

import androidx.compose.runtime.Composable

internal val onboardingWebviewLambda1: @Composable () -> Unit = {
}
