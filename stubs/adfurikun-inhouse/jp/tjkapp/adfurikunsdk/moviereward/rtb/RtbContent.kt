// Stand-in for the Adfurikun SDK's RTB bid model, which the tree does not hold: the won bid's downloaded video, its
// end card and its opt-out (privacy) icon, with the members the player AdfurikunRTBAd reads.
package jp.tjkapp.adfurikunsdk.moviereward.rtb

import java.io.File

class RtbContent(val video: RtbVideo?, val endCard: RtbEndCard?, val optOut: RtbExtOptOut?)

/** The bid's video: the downloaded file, the click-through URL and the length in seconds. */
class RtbVideo(val dlVideoPath: File?, val clickThrough: String?, val duration: Int?)

/** The bid's end card: the downloaded image; empty when there is none to show. */
class RtbEndCard(val dlImagePath: File?) {
    fun isEmptyResource(): Boolean = dlImagePath?.isFile != true
}

/** The bid's opt-out icon: its landing URL and downloaded image; valid when the image is there. */
class RtbExtOptOut(val url: String?, val dlImagePath: File?) {
    fun isValid(): Boolean = dlImagePath?.isFile == true
}

/** The tracking events the player sends for a bid. */
enum class RtbTrackingEventType { PAUSE, RESUME, MUTE, UN_MUTE, CLICK, CLOSE, SKIP, OPT_OUT }
