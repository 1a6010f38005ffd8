/*
 * A Picasso load callback that does nothing on success. On failure it logs the image URL under the
 * SPS-Search tag and then runs the supplied errorAction.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import com.squareup.picasso.Callback
import timber.log.Timber

class BackgroundImageCallback(
    private val imageUrl: String,
    private val errorAction: () -> Unit,
) : Callback {
    override fun onSuccess() {
        // Do nothing.
    }

    override fun onError(e: java.lang.Exception?) {
        Timber.tag("SPS-Search").d("Error loading background image with URL=$imageUrl")
        errorAction.invoke()
    }
}
