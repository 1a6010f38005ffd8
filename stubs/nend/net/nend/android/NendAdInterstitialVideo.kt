// Stand-in for the nend SDK's NendAdInterstitialVideo (see NendAdVideo.kt).
package net.nend.android

import android.content.Context

class NendAdInterstitialVideo(context: Context, spotId: Int, apiKey: String) : NendAdVideo(context, spotId, apiKey) {
    fun setActionListener(listener: NendAdVideoActionListener) {
        videoListener = listener
    }

    fun setMuteStartPlaying(mute: Boolean) {}
}
