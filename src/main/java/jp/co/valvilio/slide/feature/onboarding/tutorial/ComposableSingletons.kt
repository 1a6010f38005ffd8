/*
 * Holds two shared composable lambdas for the onboarding web view screen: one that draws nothing,
 * and one that draws the close icon tinted with the theme's primary colour.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
    object OnboardingWebviewScreenKt {
        internal val emptyLambda: @Composable () -> Unit = {}

        /**
         * Built once as an object property, so every caller shares one instance; the resource and
         * theme colour are read each time it runs in composition.
         */
        internal val closeIconLambda: @Composable () -> Unit = {
            Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = "", tint = MaterialTheme.colors.primary)
        }
    }
}
