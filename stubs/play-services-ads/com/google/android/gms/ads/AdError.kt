// Stand-in for com.google.android.gms.ads.AdError (play-services-ads, not served by Maven Central).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}
