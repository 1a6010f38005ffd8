// Stand-in for the nend SDK's NendAdVideoActionListener (see NendAdVideo.kt).
package net.nend.android

interface NendAdVideoActionListener {
    fun onLoaded(nendAdVideo: NendAdVideo)
    fun onFailedToLoad(nendAdVideo: NendAdVideo, errorCode: Int)
    fun onFailedToPlay(nendAdVideo: NendAdVideo)
    fun onShown(nendAdVideo: NendAdVideo)
    fun onClosed(nendAdVideo: NendAdVideo)
    fun onAdClicked(nendAdVideo: NendAdVideo)
    fun onInformationClicked(nendAdVideo: NendAdVideo)
}
