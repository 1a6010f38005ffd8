package com.galmedex

import android.view.ViewGroup
import android.webkit.WebView

internal object ViewUtils {
    /** The first WebView found depth-first under [group], or null. */
    fun findWebView(group: ViewGroup): WebView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is WebView) return child
            if (child is ViewGroup) findWebView(child)?.let { return it }
        }
        return null
    }
}
