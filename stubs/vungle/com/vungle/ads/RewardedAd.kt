// Stand-in for the Vungle (Liftoff) SDK's rewarded ad of one placement (see BaseFullscreenAd).
package com.vungle.ads

import android.content.Context

class RewardedAd(context: Context, placementId: String) : BaseFullscreenAd(placementId)
