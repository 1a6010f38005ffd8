package jp.co.valvilio.slide.testing

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/** The first WebView under [root] (a screen's Compose AndroidView or its layout), or null. */
fun findWebView(root: View): WebView? = when (root) {
    is WebView -> root
    is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findWebView(root.getChildAt(it)) }
    else -> null
}
