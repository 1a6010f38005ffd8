// Stand-in for the nend SDK's NendAdRewardedVideo (see NendAdVideo.kt): rewards a placeholder play that ran to its end.
package net.nend.android

import android.content.Context

class NendAdRewardedVideo(context: Context, spotId: Int, apiKey: String) : NendAdVideo(context, spotId, apiKey) {
    fun setActionListener(listener: NendAdRewardedActionListener) {
        videoListener = listener
    }

    override fun onPlayCompleted() {
        (videoListener as? NendAdRewardedActionListener)?.onRewarded(this, NendAdRewardItem("", 1))
    }
}
