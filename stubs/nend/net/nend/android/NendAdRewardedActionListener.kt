// Stand-in for the nend SDK's NendAdRewardedActionListener (see NendAdVideo.kt).
package net.nend.android

interface NendAdRewardedActionListener : NendAdVideoActionListener {
    fun onRewarded(nendAdVideo: NendAdVideo, nendAdRewardItem: NendAdRewardItem)
}
