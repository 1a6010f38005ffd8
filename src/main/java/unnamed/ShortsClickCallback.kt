/*
 * Turns a URL from a short video into click data for the callback. Mode 0 reports it as
 * VideoPublisher and any other mode as VideoInfo, both carrying the video id and the URL.
 */
package unnamed

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsContentClickData

class ShortsClickCallback(
    val callback: (ShortsContentClickData) -> Unit,
    val video: ShortsContent.Video,
    val mode: Int,
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        when (mode) {
            0 -> callback(ShortsContentClickData.VideoPublisher(video.id, url))
            else -> callback(ShortsContentClickData.VideoInfo(video.id, url))
        }
    }

}
