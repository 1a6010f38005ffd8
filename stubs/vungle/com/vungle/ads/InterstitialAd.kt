// Stand-in for the Vungle (Liftoff) SDK's interstitial ad of one placement (see BaseFullscreenAd).
package com.vungle.ads

import android.content.Context

class InterstitialAd(context: Context, placementId: String) : BaseFullscreenAd(placementId)
