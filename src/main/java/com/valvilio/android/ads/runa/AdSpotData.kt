package com.valvilio.android.ads.runa

import android.os.Bundle

/**
 * One ad spot of a bid request: its id or code, an optional branch (sent only when positive),
 * the requested size and the properties (cookies, targeting, impression id) sent with it.
 */
open class AdSpotData @JvmOverloads constructor(
    val adSpotId: String,
    val adSpotCode: String = "",
    val adSpotBranchId: Int = -1,
    open val adSize: AdSize? = null,
    property: Bundle? = null
) {
    val properties: Bundle? = property
}
