/*
 * Passes the artifact to injectRaCookie and returns its CookieManager or null unchanged.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

import android.webkit.CookieManager

internal suspend fun IdSdkHelper.injectRaCookieBlock(artifact: String): CookieManager? =
    injectRaCookie(artifact)
