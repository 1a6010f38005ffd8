// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads, not served by Maven Central).
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
