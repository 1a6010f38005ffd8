/*
 * Keeps two ready-made composable lambdas, each drawing the ic_close drawable as an icon tinted
 * with the current theme's primary color; nothing here calls them.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import jp.co.valvilio.slide.R

object ComposableSingletons {

  object SlideWebViewScreenKt {

    internal val `lambda-1`: @Composable () -> Unit =
      {
        Icon(
          painterResource(R.drawable.ic_close),
          "", tint = MaterialTheme.colors.primary)
      }

    /**
     * Same body as `lambda-1`, but held as a separate lambda instance.
     */
    internal val `lambda-2`: @Composable () -> Unit =
      {
        Icon(
          painterResource(R.drawable.ic_close),
          "", tint = MaterialTheme.colors.primary)
      }
  }

}
