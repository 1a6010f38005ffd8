/*
 * Watches the ad's videoCompleted flag through snapshotFlow and drops false readings with
 * TrueOnlyFlow. On each true reading, VideoCompletedCollector marks completion and moves the top
 * ad view from the first slot to the second.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import jp.co.valvilio.slide.service.ad.runa.RunaAd
import kotlinx.coroutines.flow.FlowKt

internal suspend fun observeVideoCompleted(
    ad: RunaAd,
    fragment: HomeFragment,
    videoCompleted: MutableState<Boolean>,
    firstView: MutableState<View?>,
    secondView: MutableState<View?>
) {
    val completedFlow = FlowKt.e(snapshotFlow { VideoCompletedProvider(ad)() })

    TrueOnlyFlow(completedFlow)
        .collect(VideoCompletedCollector(fragment, videoCompleted, firstView, secondView))
}
