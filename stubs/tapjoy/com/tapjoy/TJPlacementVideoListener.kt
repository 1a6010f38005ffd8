// Stand-in for the Tapjoy SDK's placement video callbacks.
package com.tapjoy

interface TJPlacementVideoListener {
    fun onVideoStart(placement: TJPlacement)
    fun onVideoError(placement: TJPlacement, message: String)
    fun onVideoComplete(placement: TJPlacement)
}
