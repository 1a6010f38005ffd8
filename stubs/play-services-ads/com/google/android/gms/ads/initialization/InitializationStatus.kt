// Stand-in for com.google.android.gms.ads.initialization (play-services-ads, not served by Maven Central):
// the status handed to the initialisation listener; the stand-in has no mediation adapters.
package com.google.android.gms.ads.initialization

class InitializationStatus(val adapterStatusMap: Map<String, Any>)
