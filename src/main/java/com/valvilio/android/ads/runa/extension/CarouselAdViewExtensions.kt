package com.valvilio.android.ads.runa.extension

import android.location.Location
import com.valvilio.android.ads.runa.CarouselAdView
import com.valvilio.android.ads.runa.key.Extension

/**
 * Extension for [CarouselAdView].
 */
fun CarouselAdView.setLocation(location: Location) = this.apply {
    // Returns this receiver for chaining, whatever putProperty returns.
    putProperty(Extension.Geo.key, location.getLatLon())
}

/**
 * Extension for [CarouselAdView] to set rp cookie.
 */
fun CarouselAdView.setRp(cookie: String) = if (cookie.isBlank()) this else {
    // Same blank-cookie rule as the AdView version.
    putProperty(Extension.Rp.key, cookie)
    this
}

/**
 * Extension for [CarouselAdView] to set rz cookie.
 */
fun CarouselAdView.setRz(cookie: String) = if (cookie.isBlank()) this else {
    putProperty(Extension.Rz.key, cookie)
    this
}
