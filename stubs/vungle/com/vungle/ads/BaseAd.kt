// Stand-in for the Vungle (Liftoff) SDK's com.vungle.ads.BaseAd: one ad of a placement.
package com.vungle.ads

abstract class BaseAd(val placementId: String) {
    var adListener: RewardedAdListener? = null
    /** The loaded ad's creative; none is ever loaded here. */
    val creativeId: String? = null
}
