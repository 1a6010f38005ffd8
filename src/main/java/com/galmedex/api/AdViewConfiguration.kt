package com.galmedex.api

import com.galmedex.JsEscaper

/**
 * Class that determines the size of the ad to monitor and the ad unit id
 * @property width ad width
 * @property height ad height
 * @property adUnitId ad unit identifier
 * @property tagDetails ad network details to properly record statistics
 */

class AdViewConfiguration(
    adUnitId: String,
) {
    val width: Int
        get() = 320
    val height: Int
        get() = 480
    /**
     * Stored already escaped, so readers only ever see the escaped form, never the raw argument.
     */
    val adUnitId: String = JsEscaper.escape(adUnitId)

    var tagDetails: GalmedexTagDetails? = null
}
