/*
 * Hosts a debug screen for short-video engagement: injected repository and cache supply the data,
 * and Compose-backed properties hold what the screen shows. A coroutine from collectionJob
 * combines the repository's limit-reached flag with today's watched seconds and writes them into
 * tutorialWatched and watchTime, so the screen recomposes on each change. onCreate starts that
 * collection, then sets a NavHost whose graph comes from ShortsNavHostBuilder, which receives this
 * activity for state and actions.
 */
package jp.co.valvilio.slide.debug.debugapp.shorts

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCache
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Activity to display and interact with video engagement data for debugging purposes.
 */
@AndroidEntryPoint
class DebugShortsActivity : Hilt_DebugShortsActivity() {

    @Inject
    lateinit var videoEngagementRepository: VideoEngagementRepository

    @Inject
    internal lateinit var videoEngagementCache: VideoEngagementCache

    val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Seeded from the mock API's current value; later changes go through pointsAvailable.
     */
    private var pointsAvailableState = mutableStateOf(MockVideoPointGrantConditionApi.pointsAvailable)
    private var watchTimeState = mutableIntStateOf(0)
    private var tutorialWatchedState = mutableStateOf(false)

    /**
     * Each of these properties reads and writes a Compose state, so composables that read them
     * recompose on assignment.
     */
    internal var pointsAvailable
        get() = pointsAvailableState.value
        set(value) { pointsAvailableState.value = value }

    internal var watchTime
        get() = watchTimeState.intValue
        set(value) { watchTimeState.intValue = value }

    internal var tutorialWatched
        get() = tutorialWatchedState.value
        set(value) { tutorialWatchedState.value = value }

    /**
     * Each call launches a new coroutine in lifecycleScope, which is cancelled when the activity
     * is destroyed.
     */
    internal fun collectionJob(): Job = lifecycleScope.launch {
        // combine emits only after both flows have produced a value, then again whenever either
        // one emits.
        combine(
            videoEngagementRepository.observeLimitReached(),
            videoEngagementRepository.secondsWatchedForToday
        ) { limitReached, seconds ->
            tutorialWatched = limitReached
            watchTime = seconds
        }.collect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collectionJob().start()

        setContent {
            val navController = rememberNavController()
            // remember keyed on the activity and the controller rebuilds the graph builder only if
            // either of them changes.
            NavHost(
                navController = navController,
                startDestination = "shorts_debug",
                builder = remember(this, navController) { ShortsNavHostBuilder(this, navController) }
            )
        }
    }

    companion object {
        /**
         * Held in the companion, so entries outlive activity recreation for the life of the
         * process.
         */
        val shortsBehaviorLog: SnapshotStateList<GenericBehaviorAction> = mutableStateListOf()

        var shortsResponseLog: List<ShortsContent> by mutableStateOf(emptyList())
    }
}
