// Stand-in for AppLovin's rewarded ad com.applovin.adview.AppLovinIncentivizedInterstitial (an ad service; not served
// by Maven Central): only the constructor lorlevik's AppLovin manager calls; it loads and plays nothing.
package com.applovin.adview

import com.applovin.sdk.AppLovinSdk

class AppLovinIncentivizedInterstitial(val zoneId: String?, val sdk: AppLovinSdk)
