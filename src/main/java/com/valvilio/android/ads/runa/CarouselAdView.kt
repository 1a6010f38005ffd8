package com.valvilio.android.ads.runa

import android.content.Context
import android.util.AttributeSet
import com.valvilio.android.ads.runa.internal.presentation.view.BaseCarouselAdView

/**
 * A horizontally scrolling row of banner ads, loaded together through an [AdLoader].
 */
class CarouselAdView : BaseCarouselAdView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
