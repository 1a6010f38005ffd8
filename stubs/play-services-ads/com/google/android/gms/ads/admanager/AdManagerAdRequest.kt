// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads, not served by Maven Central).
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor() : AdRequest() {
    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
