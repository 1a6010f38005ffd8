// Stand-in for Unity Ads' show listener (see UnityAds.kt).
package com.unity3d.ads

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError, message: String)
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState)
}
