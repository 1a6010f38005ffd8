package com.valvilio.android.ads.runa

import java.io.Serializable

/**
 * Marks, in an ad view's properties, who handles what: ClickDelegation hands a nested ad's
 * click to its carousel.
 */
enum class Delegator : Serializable {
    ClickDelegation
}
