// Stand-in for the Fyber SDK's fullscreen ad callbacks.
package com.fyber.inneractive.sdk.external

interface InneractiveFullscreenAdEventsListener {
    fun onAdImpression(adSpot: InneractiveAdSpot?)
    fun onAdClicked(adSpot: InneractiveAdSpot?)
    fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot?)
    fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?)
    fun onAdEnteredErrorState(adSpot: InneractiveAdSpot?, error: InneractiveUnitController.AdDisplayError?)
    fun onAdDismissed(adSpot: InneractiveAdSpot?)
}
