// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (play-services-ads, not served by Maven Central): only its
// class is used, as the key under which a request carries AdMob's extras (AdRequest.Builder.addNetworkExtrasBundle).
package com.google.ads.mediation.admob

class AdMobAdapter
