package jp.co.valvilio.slide.onboarding

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R

/**
 * Houses compose lambdas.
 */
object ComposableSingletons {

    /**
     * Contains composable lambdas specifically for use by [PinVerificationScreen]
     * */
    object PinVerificationScreenKt {

        // Back arrow icon, tinted gray
        internal val backArrowIconLambda: @Composable () -> Unit =
            {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_arrow),
                    contentDescription = null,
                    tint = Color(0xFF808080)
                )
            }

    }
}
