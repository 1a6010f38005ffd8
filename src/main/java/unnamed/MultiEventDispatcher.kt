/*
 * Acts as one callback object for many unrelated listener interfaces, holding two untyped
 * parameters and an order code fixed at construction. Each interface method casts param1 and
 * param2 to the types it needs, and then, invoke and create also branch on order to choose a
 * target; a mismatch between order and the parameters throws ClassCastException. The Volley
 * response path parses announcements and updates their stored state. The other paths mostly
 * forward their arguments, together with the parameters, to player analytics listeners, remote
 * config and database helpers, or an animator. The object keeps no mutable fields of its own.
 */
package unnamed

import android.animation.Animator
import android.text.TextUtils

import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import com.android.volley.Response
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.database.connection.ConnectionTokenProvider
import com.google.firebase.database.core.Context
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.gson.Gson

import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService

import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref

import timber.log.Timber

/**
 * Callback shared by several listener interfaces; [order] selects what it does.
 */
class MultiEventDispatcher<T : DefaultTrackSelector.TrackInfo<T>>(
    @JvmField val order: Int,
    @JvmField val param1: Any?,
    @JvmField val param2: Any?
) : Response.Listener<String>, Continuation<Any?, Any?>, ConnectionTokenProvider,
    ListenerSet.Event<Any?>, com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent<Any?>, CancellationSignal.OnCancelListener,
    DefaultTrackSelector.TrackInfo.Factory<T> {
    /**
     * Ignores order and param1; param2 must be an AnnouncementUpdateListener. The JSON array is
     * parsed and entries dated before the first update request are set aside. The rest are marked
     * from the stored remained and checked id lists and by age, saved as the current set, and
     * passed to the listener.
     */
    override fun onResponse(response: String) {
        val listener = param2 as AnnouncementUpdateListener
        val announcements = Gson().fromJson<ArrayList<AnnouncementHelper.Announcement>>(
            response,
            AnnouncementHelper.announcementListType
        )
        val beforeInstallation = ArrayList<AnnouncementHelper.Announcement>()
        try {
            // The stored first-request time is parsed before the loop, so if it throws
            // ParseException the list stays empty and no announcement is set aside.
            val firstTimeToRequestUpdate = AnnouncementPref.getFirstTimeToRequestUpdate()
            val firstRequest = Calendar.getInstance()
            firstRequest.time = AnnouncementHelper.dateFormat.parse(firstTimeToRequestUpdate)
            for (announcement in announcements) {
                // before is strict, so an announcement dated exactly at the first request time
                // stays in the list.
                if (AnnouncementHelper.toCalendar(announcement).before(firstRequest)) {
                    beforeInstallation.add(announcement)
                }
            }
        } catch (e: ParseException) {
            val forest = Timber.Forest
            forest.k("AnnouncementHelper")
            forest.e(e, "pickOutAllAnnouncementsBeforeInstallation: ")
        }
        // On the first fetch, announcements older than the first request are stored as already handled
        if (TextUtils.isEmpty(AnnouncementPref.getLastFetchTime())) {
            for (announcement in beforeInstallation) {
                announcement.markRemained()
                announcement.markChecked()
            }
            // Both stored lists get the same array, so these early announcements count as both
            // remained and checked from then on.
            AnnouncementPref.addRemainedAnnouncements(beforeInstallation.toTypedArray())
            AnnouncementPref.addCheckedAnnouncements(beforeInstallation.toTypedArray())
        }
        // This removal runs on every fetch, not only the first, so announcements dated before the
        // first request never reach the listener or the current set.
        for (announcement in beforeInstallation) {
            announcements.remove(announcement)
        }
        val remainedAnnouncementList = AnnouncementPref.getRemainedAnnouncementList()
        // Matching is by id against the stored list; with an empty list no announcement is marked
        // here.
        if (remainedAnnouncementList.size > 0) {
            for (announcement in announcements) {
                if (remainedAnnouncementList.contains(announcement.id)) {
                    announcement.markRemained()
                }
            }
        }
        val checkedAnnouncementList = AnnouncementPref.getCheckedAnnouncementList()
        if (checkedAnnouncementList.size > 0) {
            for (announcement in announcements) {
                if (checkedAnnouncementList.contains(announcement.id)) {
                    announcement.markChecked()
                }
            }
        }
        // Read again after the earlier steps; addRemainedAnnouncement is skipped for ids this list
        // already holds.
        val latestRemainedAnnouncementList = AnnouncementPref.getRemainedAnnouncementList()
        // The cutoff is now minus seven calendar days at the current time of day. For example, a
        // fetch on the 10th at 12:00 gives the 3rd at 12:00, so an announcement dated the 3rd at
        // 11:59 is marked remained and one at 12:00 is not.
        val weekAgo = Calendar.getInstance()
        weekAgo.add(Calendar.DATE, -7)
        for (announcement in announcements) {
            if (AnnouncementHelper.toCalendar(announcement).before(weekAgo)) {
                announcement.markRemained()
                if (!latestRemainedAnnouncementList.contains(announcement.id)) {
                    AnnouncementPref.addRemainedAnnouncement(announcement)
                }
            }
        }
        // The fetch time is stored as epoch milliseconds in string form.
        AnnouncementPref.putString("fetchTimestamp", System.currentTimeMillis().toString())
        AnnouncementPref.setCurrentAnnouncement(announcements)
        AnnouncementPref.setIsAnnouncementRecordUpToDate(true)
        // The listener gets the same filtered, marked list that was just stored as the current
        // announcements.
        listener.onResponse(announcements)
    }

    /**
     * Task continuation: orders 1 and 2 pick the two ConfigFetchHandler calls, with param2 as a
     * Date or as a string map. Any other order takes the ConfigRealtimeHttpClient call, with
     * param2 as a Task. The callee's result is returned as is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        return when (order) {
            1 -> ConfigFetchHandler.c(
                param1 as ConfigFetchHandler,
                param2 as Date,
                task
            )

            2 -> ConfigFetchHandler.d(
                param1 as ConfigFetchHandler,
                param2 as HashMap<String, String>,
                task
            )

            else -> ConfigRealtimeHttpClient.a(
                param1 as ConfigRealtimeHttpClient,
                param2 as Task<*>,
                task
            )
        }
    }

    /**
     * Single-listener event shared by the media3 and exoplayer2 ListenerSet types. Media3 orders
     * call the AnalyticsListener method directly, with param1 as the event time. Exoplayer2 orders
     * hand the event time, value and listener to a static collector method. Orders not listed,
     * including 9 and 12 and those used by then or create, fall through to
     * onTrackSelectionParametersChanged, so an order value only has meaning for one interface.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: Any?) {
        when (order) {
            5 -> (listener as AnalyticsListener).onPlaybackParametersChanged(
                param1 as AnalyticsListener.EventTime,
                param2 as PlaybackParameters
            )

            6 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.z(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as AudioAttributes,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            7 -> (listener as AnalyticsListener).onAvailableCommandsChanged(
                param1 as AnalyticsListener.EventTime,
                param2 as Player.Commands
            )

            8 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Z(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as com.google.android.exoplayer2.PlaybackParameters,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            10 -> (listener as AnalyticsListener).onAudioAttributesChanged(
                param1 as AnalyticsListener.EventTime,
                param2 as androidx.media3.common.AudioAttributes
            )

            11 -> (listener as AnalyticsListener).onMetadata(
                param1 as AnalyticsListener.EventTime,
                param2 as Metadata
            )

            13 -> (listener as AnalyticsListener).onTracksChanged(
                param1 as AnalyticsListener.EventTime,
                param2 as Tracks
            )

            14 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.c0(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as CueGroup,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            // Order 15 uses the list-of-cues overload; order 22 below passes a CueGroup to the
            // other onCues.
            15 -> (listener as AnalyticsListener).onCues(
                param1 as AnalyticsListener.EventTime,
                param2 as List<androidx.media3.common.text.Cue>
            )

            16 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.D(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as com.google.android.exoplayer2.Player.Commands,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            17 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.n(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as TrackSelectionParameters,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            18 -> (listener as AnalyticsListener).onDeviceInfoChanged(
                param1 as AnalyticsListener.EventTime,
                param2 as DeviceInfo
            )

            19 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.g0(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as List<com.google.android.exoplayer2.text.Cue>,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            20 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.T(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as com.google.android.exoplayer2.Tracks,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            // Both overloads are called in this order, the second with the four VideoSize fields.
            21 -> {
                val eventTime = param1 as AnalyticsListener.EventTime
                val videoSize = param2 as VideoSize
                val analyticsListener = listener as AnalyticsListener
                analyticsListener.onVideoSizeChanged(eventTime, videoSize)
                analyticsListener.onVideoSizeChanged(eventTime, videoSize.a, videoSize.b, videoSize.c, videoSize.d)
            }

            22 -> (listener as AnalyticsListener).onCues(
                param1 as AnalyticsListener.EventTime,
                param2 as androidx.media3.common.text.CueGroup
            )

            23 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.F(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as com.google.android.exoplayer2.DeviceInfo,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            24 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.X(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as com.google.android.exoplayer2.metadata.Metadata,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            25 -> com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.M(
                param1 as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                param2 as com.google.android.exoplayer2.video.VideoSize,
                listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            )

            else -> (listener as AnalyticsListener).onTrackSelectionParametersChanged(
                param1 as AnalyticsListener.EventTime,
                param2 as androidx.media3.common.TrackSelectionParameters
            )
        }
    }

    /**
     * Cancellation ends the animator rather than cancelling it, so the animated properties jump to
     * their end values.
     */
    override fun onCancel() {
        val animator = param1 as Animator
        val operation = param2 as SpecialEffectsController.Operation
        animator.end()
        if (FragmentManager.G(2)) {
            Objects.toString(operation)
        }
    }

    /**
     * Connection token request: forceRefresh and callback go unchanged to Context.a, with param1
     * as a TokenProvider and param2 as a ScheduledExecutorService; order is not consulted.
     */
    override fun getToken(forceRefresh: Boolean, callback: ConnectionTokenProvider.GetTokenCallback) {
        Context.a(
            param1 as TokenProvider,
            param2 as ScheduledExecutorService,
            forceRefresh,
            callback
        )
    }

    /**
     * Media3 iteration-finished event: flagSet and the collector's e field are wrapped into
     * AnalyticsListener.Events and passed to onEvents, with param2 as the player.
     */
    override fun invoke(listener: Any?, flagSet: FlagSet) {
        val collector = param1 as DefaultAnalyticsCollector
        val player = param2 as Player
        (listener as AnalyticsListener).onEvents(player, AnalyticsListener.Events(flagSet, collector.e))
    }

    /**
     * The exoplayer2 counterpart forwards collector, player, listener and flagSet to a static
     * method instead of building the events here.
     */
    override fun invoke(listener: Any?, flagSet: com.google.android.exoplayer2.util.FlagSet) {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.W(
            param1 as com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector,
            param2 as com.google.android.exoplayer2.Player,
            listener as com.google.android.exoplayer2.analytics.AnalyticsListener,
            flagSet
        )
    }

    /**
     * Order 28 reads param2 as an IntArray, and any other order as a String. Both results are cast
     * to List<T> without a check, so a wrong element type surfaces only when the items are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<T> {
        return when (order) {
            28 -> DefaultTrackSelector.b(
                param1 as DefaultTrackSelector.Parameters,
                param2 as IntArray,
                rendererIndex,
                trackGroup,
                formatSupports
            ) as List<T>

            else -> DefaultTrackSelector.e(
                param1 as DefaultTrackSelector.Parameters,
                param2 as String,
                rendererIndex,
                trackGroup,
                formatSupports
            ) as List<T>
        }
    }
}
