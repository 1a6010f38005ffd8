/*
 * Holds the back-arrow icon as one composable lambda, so callers share the same instance.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R

internal object PinVerificationScreenSingletons {
    /**
     * A null contentDescription marks the icon as decorative to accessibility services.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = null,
            tint = Color(4286611584L),
        )
    }
}
