// Stand-in for the Tapjoy SDK's com.tapjoy.TJPlacementListener: a placement's request and content events.
package com.tapjoy

interface TJPlacementListener {
    fun onRequestSuccess(placement: TJPlacement)
    fun onRequestFailure(placement: TJPlacement, error: TJError)
    fun onContentReady(placement: TJPlacement)
    fun onContentShow(placement: TJPlacement)
    fun onContentDismiss(placement: TJPlacement)
    fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest?, productId: String?)
    fun onRewardRequest(placement: TJPlacement, request: TJActionRequest?, itemId: String?, quantity: Int)
    fun onClick(placement: TJPlacement)
}
