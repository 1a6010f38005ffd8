package com.valvilio.android.ads.runa

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import com.valvilio.android.ads.runa.internal.presentation.view.BaseAdView

/**
 * The banner ad view: set the spot id (or code), the size and a listener, then call [show].
 * The `set...` functions are the Java-style setters that the SDK's and the app's Kotlin callers
 * use; each writes the property of the same name.
 */
class AdView : BaseAdView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @JvmName("withAdSpotId")
    fun setAdSpotId(value: String) { adSpotId = value }

    @JvmName("withAdSpotCode")
    fun setAdSpotCode(value: String) { adSpotCode = value }

    @JvmName("withAdViewSize")
    fun setAdViewSize(value: AdSize) { adViewSize = value }

    @JvmName("withAdStateListener")
    fun setAdStateListener(value: AdStateListener?) { adStateListener = value }

    @JvmName("withAdSpotSize")
    fun setAdSpotSize(value: Size) { adSpotSize = value }

    @JvmName("withProperty")
    fun setProperty(value: Bundle) { property = value }

    /** Sizes a nested ad of a carousel: the size kind, and for CUSTOM its width and height. */
    fun applyAdSize(size: AdSize) {
        adViewSize = size
        if (size == AdSize.CUSTOM || size == AdSize.UNSAFE_CUSTOM) updateCustomSize(size.width, size.height)
    }
}
