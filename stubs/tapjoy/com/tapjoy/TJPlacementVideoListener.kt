// Stand-in for the Tapjoy SDK's com.tapjoy.TJPlacementVideoListener: a placement's video events.
package com.tapjoy

interface TJPlacementVideoListener {
    fun onVideoStart(placement: TJPlacement)
    fun onVideoComplete(placement: TJPlacement)
    fun onVideoError(placement: TJPlacement, message: String)
}
