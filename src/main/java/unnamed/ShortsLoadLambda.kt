/*
 * Compose callback built by one of two constructors. Each constructor fixes kind and stores its
 * inputs in the shared data, holder and index fields, and invoke casts those fields back according
 * to kind. Kind 0 turns a Modifier into one with a height derived from the header placement. Kind
 * 1 receives a load exception, logs it and records it to Crashlytics, then sets the shared
 * loadFailed state to true.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import timber.log.Timber

/**
 * Lambda that sizes the header ad to its placement (kind 0) or handles a shorts video load failure (kind 1).
 */
class ShortsLoadLambda : (Any?) -> Any? {
    val kind: Int
    /**
     * For kind 1 this is the video position used in the log. For kind 0 it is the numerator of the
     * height ratio.
     */
    val index: Int
    val data: Any?
    val holder: Any?

    constructor(index: Int, video: ShortsContent.Video, loadFailed: MutableState<*>) {
        kind = 1
        this.index = index
        data = video
        holder = loadFailed
    }

    constructor(adViewData: AdViewModel.HeaderAdViewData, index: Int, scope: BoxWithConstraintsScope) {
        kind = 0
        data = adViewData
        this.index = index
        holder = scope
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val adViewData = data as AdViewModel.HeaderAdViewData
                val scope = holder as BoxWithConstraintsScope
                val modifier = arg as Modifier
                val width = adViewData.headerPlacementData.width
                // Height keeps the placement's aspect ratio at the available width
                val ratio = index.toFloat() / width
                return modifier.height(scope.maxWidth * ratio)
            }
            else -> {
                val video = data as ShortsContent.Video
                @Suppress("UNCHECKED_CAST")
                val loadFailed = holder as MutableState<Boolean>
                val error = arg as Exception
                Timber.Forest.tag("Shorts-UI-Compose-Video")
                Timber.Forest.c("Video at index=$index with source = ${video.source} failed to load with exception $error")
                FirebaseCrashlytics.getInstance().recordException(error)
                // This state change is the only effect the composition can observe. The logging
                // and recording come first.
                loadFailed.value = true
                return Unit
            }
        }
    }
}
