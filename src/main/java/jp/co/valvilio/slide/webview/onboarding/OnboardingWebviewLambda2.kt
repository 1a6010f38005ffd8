/*
 * Supplies a composable that draws the close icon, tinted with the theme's primary colour and
 * given an empty content description.
 */
package jp.co.valvilio.slide.webview.onboarding

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R

internal val onboardingWebviewLambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "",
        tint = MaterialTheme.colors.primary
    )
}
