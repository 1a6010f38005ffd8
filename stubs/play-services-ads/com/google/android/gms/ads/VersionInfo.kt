// Stand-in for com.google.android.gms.ads.VersionInfo (play-services-ads, not served by Maven Central): the version a
// mediation adapter reports for itself and its SDK.
package com.google.android.gms.ads

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int)
