// Stand-in for Unity Ads' initialization listener (see UnityAds.kt).
package com.unity3d.ads

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}
