// Stand-in for the maio SDK's jp.obvanex.sdk.android.v2.request.MaioRequest: the zone (spot) an ad is asked for.
package jp.obvanex.sdk.android.v2.request

class MaioRequest(val zoneId: String, val testMode: Boolean)
