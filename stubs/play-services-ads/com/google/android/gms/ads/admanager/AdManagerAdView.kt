// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (play-services-ads, not served by Maven Central):
// only its presence is used; Adfurikun's AppOpenAdWorker looks the class up to know that Google Mobile Ads is in the app.
package com.google.android.gms.ads.admanager

class AdManagerAdView
