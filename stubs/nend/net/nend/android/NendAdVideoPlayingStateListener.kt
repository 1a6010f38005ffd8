// Stand-in for the nend SDK's NendAdVideoPlayingStateListener.
package net.nend.android

interface NendAdVideoPlayingStateListener {
    fun onStarted(nendAdVideo: NendAdVideo)
    fun onStopped(nendAdVideo: NendAdVideo)
    fun onCompleted(nendAdVideo: NendAdVideo)
}
