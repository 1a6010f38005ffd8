/*
 * Defines the colours of the web view top bar's header and icons as one value type, with a light
 * palette named simple and a dark palette. They are exposed through a composition local whose
 * default is simple. Composables read localWebViewColors.current, so the dark palette takes effect
 * only where a caller provides it.
 */
package jp.co.valvilio.slide.webview.components

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

data class WebViewColors(
    val headerBackground: Color,
    val shareIcon: Color,
    val favoriteIcon: Color,
    val favoriteText: Color,
    val infoIcon: Color,
    val doneIcon: Color,
    val doneText: Color,
    val closeIcon: Color
){
    companion object{
        val simple= WebViewColors(
            headerBackground =  Color(0xFFFFFFFF),
            shareIcon = Color(0xFF999999),
            favoriteIcon = Color(0xFFBF0000),
            favoriteText = Color(0xFF4C4C4C),

            infoIcon =Color(0xFF999999),
            doneIcon= Color(0xFFBF0000),
            doneText =  Color(0xFF4C4C4C),
            closeIcon = Color(0xFFBF0000)
        )
      val dark= WebViewColors(
          headerBackground =  Color(0xFF292F3E),
          shareIcon = Color(0xFF5F6A7C),
          favoriteIcon = Color(0xFFF79494),
          favoriteText = Color(0xFFA6ADBD),

          infoIcon =Color(0xFF5F6A7C),
          doneIcon = Color(0xFFF79494),
          doneText =  Color(0xFFA6ADBD),
          closeIcon = Color(0xFFF79494)
      )
    }
}
/**
 * compositionLocalOf, unlike the static variant, recomposes only the composables that read current
 * when the provided palette changes.
 */
val localWebViewColors =compositionLocalOf { WebViewColors.simple }
