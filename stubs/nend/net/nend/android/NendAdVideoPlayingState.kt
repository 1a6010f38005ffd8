// Stand-in for the nend SDK's NendAdVideoPlayingState: holds the listener of a video's play.
package net.nend.android

class NendAdVideoPlayingState {
    internal var listener: NendAdVideoPlayingStateListener? = null

    fun setPlayingStateListener(listener: NendAdVideoPlayingStateListener?) {
        this.listener = listener
    }
}
