package com.valvilio.android.ads.runa.extension

import android.location.Location
import android.view.View
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ViewabilityProvider
import com.valvilio.android.ads.runa.key.Extension
import org.json.JSONObject

/**
 * Returns JSONObject of latitude/longitude from [Location].
 *
 * @return JSONObject instance.
 */
fun Location.getLatLon(): JSONObject {
    val json = JSONObject()
    // Latitude and longitude are stored as doubles in degrees, as Location gives them.
    json.put(Extension.Geo.Lat.key, latitude)
    json.put(Extension.Geo.Lon.key, longitude)

    return json
}

/**
 * Extension for [AdView].
 */
fun AdView.setLocation(location: Location) = putProperty(
    Extension.Geo.key,
    location.getLatLon()
) as AdView

/**
 * Extension for [AdView] to set rp cookie
 */
fun AdView.setRp(cookie: String) = if (cookie.isBlank()) this else {
    // A blank cookie, empty or whitespace only, is not sent and leaves any earlier value
    // untouched.
    putProperty(Extension.Rp.key, cookie)
    this
}

/**
 * Extension for [AdView] to set rz cookie
 */
fun AdView.setRz(cookie: String) = if (cookie.isBlank()) this else {
    putProperty(Extension.Rz.key, cookie)
    this
}

/**
 * A convenience extension function for the [ViewabilityProvider] module, it
 * registers the target view to ViewabilityProvider with the given url.
 */
fun View.subscribeViewability(url: String, listener: (() -> Unit)? = null) {
    // With a null listener, registration still happens; onEstablished then does nothing.
    subscribeViewability(url, object : ViewabilityProvider.ViewabilityListener {
        override fun onEstablished() {
            listener?.invoke()
        }
    })
}

/**
 * A convenience extension function for the [ViewabilityProvider] module, it
 * registers the target view to ViewabilityProvider with the given url.
 */
fun View.subscribeViewability(url: String, listener: ViewabilityProvider.ViewabilityListener? = null) {
    ViewabilityProvider.register(this, url, listener)
}

/**
 * Extension function for [AdView] to set a
 * [ContentGenre] in JSONObject format.
 */
fun AdView.setContentGenre(contents: ContentGenre) = this.apply {
    // Sends the inner object, without the genre wrapper that toString shows.
    putProperty(Extension.Genre.key, contents.get())
}

/**
 * Extension for [AdView].
 */
fun AdView.setCustomTargeting(targeting: CustomTargeting) = this.apply {
    // Sends the key to value-array map, without the targeting wrapper.
    putProperty(Extension.Targeting.key, targeting.get())
}

/**
 * Extension function for [AdView] to set a rz cookie.
 */
fun AdView.setRzCookie(cookie: String) = setRz(cookie)

/**
 * A convenience function for the [ViewabilityProvider] module, it
 * unregisters the target view from ViewabilityProvider.
 */
fun View.stopSubscribeViewability() {
    ViewabilityProvider.unregister(this)
}
