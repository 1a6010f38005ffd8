/*
 * Shows an audio rich push notification and keeps it current while the audio plays. The
 * constructor's init block creates a MediaPlayer for the data source and starts preparing it
 * asynchronously. updateViews builds the collapsed and expanded RemoteViews from an
 * AudioContentParam and must run before either update path has views to change. updateNotification
 * sets the play/pause button, times and progress bar, and then re-posts the notification.
 * progressUpdater runs on the main looper, refreshes the same shared views, position and duration
 * once per second while the player is playing, and tears everything down once the notification is
 * no longer active.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Banner
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.sdkutils.ContextExtension.isDarkMode
import com.valvilio.tech.mobile.sdkutils.StringExtension.parseColor

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * dismissRequestCode and openRequestCode are passed to every buildNotification call. timestamp is
 * applied as whenTime on each rebuild, so the notification time stays the same across refreshes.
 */
internal class RichPushAudioPlayer(
    internal val context: Context,
    internal val notificationId: String,
    internal val intent: Intent,
    private val dismissRequestCode: Int,
    private val openRequestCode: Int,
    dataSource: String?,
    private val timestamp: Long
) {

    /**
     * Null when there was no data source, when setup failed in init, or after progressUpdater
     * released it; every use goes through a safe call.
     */
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Playback position in milliseconds, copied from currentPosition only while the player is
     * playing; it starts at unset (0).
     */
    internal var position: Int = unset
    /**
     * Duration in milliseconds, read together with position, so updateNotification shows 00:00
     * until the first playing tick.
     */
    private var duration: Int = unset
    /**
     * Collapsed and expanded views are created by updateViews and cleared by progressUpdater on
     * teardown; while they are null, the view setters below do nothing.
     */
    internal var audioContentView: RemoteViews? = null
    internal var audioBigContentView: RemoteViews? = null
    /**
     * Reset to false by updateViews; while it is false, updateNotification draws the progress bar
     * one second ahead, matching progressUpdater.
     */
    private var isPlaybackStarted: Boolean = false

    /**
     * Bound to the main looper, so progressUpdater and its notification rebuilds run on the main
     * thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    private val logger = PushLogger(RichPushAudioPlayer::class.java.simpleName)
    private val notificationBuilder = RichPushNotificationBuilder.builder(context)
    /**
     * A constant non-null value, so the channelId checks below always take the non-null branch.
     */
    private val channelId: String? = "MutedChannelId"

    /**
     * Once posted to handler, it re-posts itself every 1000 ms. Each tick either tears down the
     * player and views or, while playing, rebuilds the notification with fresh progress.
     */
    internal val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            val handler = handler
            val channelId = channelId

            // The string notificationId is converted to the numeric id before asking whether that
            // notification is still shown.
            if (!RichPushComponentUtil.isNotificationActive(
                    context,
                    RichPushComponentUtil.convertNotificationId(notificationId)
                )
            ) {
                // The notification is gone: stop the audio player and release resources
                mediaPlayer?.let {
                    // Release comes first, and then the field is nulled, so later ticks and
                    // updateNotification skip the released player.
                    it.release()
                    mediaPlayer = null
                }
                audioContentView = null
                audioBigContentView = null

                // Removing pending callbacks and returning before the postDelayed at the end stops
                // the loop for good.
                handler.removeCallbacks(progressUpdater)
                return
            } else {
                mediaPlayer?.let {
                    // A paused or not-yet-prepared player causes no rebuild, but the tick is still
                    // rescheduled, so a resumed player is picked up within a second.
                    if (it.isPlaying) {
                        position = it.currentPosition
                        duration = it.duration

                        if (channelId != null) {
                            audioBigContentView?.setImageViewResource(
                                R.id.playback,
                                R.drawable.push_icon_pause
                            )
                            notificationBuilder.setViewDescription(
                                audioBigContentView,
                                R.id.playback,
                                context.resources.getString(R.string.push_pause_media)
                            )
                            // Clamps the elapsed text to the duration; for example, position
                            // 185000 with duration 180000 shows 03:00, not 03:05.
                            audioBigContentView?.setTextViewText(
                                R.id.progress_start_text,
                                formatTime(
                                    if (position < duration.toLong()) {
                                        position.toLong()
                                    } else {
                                        duration.toLong()
                                    }
                                )
                            )
                            audioBigContentView?.setTextViewText(
                                R.id.progress_end_text,
                                formatTime(duration.toLong())
                            )
                            // Progress is shown one second ahead of the current position
                            audioBigContentView?.setProgressBar(
                                R.id.progressbar,
                                duration,
                                position + 1000,
                                false
                            )

                            // The channel is created before every build, so the notification
                            // always has its channel when it is posted.
                            RichPushComponentUtil.createNotificationChannel(
                                notificationBuilder.context,
                                channelId
                            )
                            notificationBuilder.whenTime = timestamp
                            notificationBuilder.buildNotification(
                                audioContentView,
                                audioBigContentView,
                                channelId,
                                dismissRequestCode,
                                openRequestCode,
                                null
                            )
                            // The id is set on the builder before build(), from the same
                            // conversion used for the active check above.
                            notificationBuilder.notificationId =
                                RichPushComponentUtil.convertNotificationId(notificationId)
                            notificationBuilder.build().buildNotifWithDeleteIntent()
                        }
                    }
                }
            }
            // Reached on every path except the teardown return, including when the player is
            // paused.
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Runs only when messageData is present. It registers open-count tracking on the collapsed
     * view's main container and a click intent on media_01.
     */
    private fun setOnClickBanner(audioContentParam: AudioContentParam, banner: Banner) {
        audioContentParam.messageData?.let { messageData ->
            val id = RichPushComponentUtil.convertNotificationId(notificationId)

            RichPushComponentUtil.setRichPushOpenCountEvent(
                context,
                id,
                audioContentView,
                "banner_containerlaunch_app",
                R.id.main_container,
                messageData
            )

            // The content description is set only when media01 has an action with a type, while
            // the click intent is attached whenever media01 exists.
            banner.media01?.let { media ->
                media.action?.let { action ->
                    action.type?.let { type ->
                        RichPushComponentUtil.setContentDescription(
                            context,
                            audioContentView,
                            R.id.image_media_01,
                            type
                        )
                    }
                }
                audioContentView?.setOnClickPendingIntent(
                    R.id.media_01,
                    RichPushComponentUtil.createMediaPendingIntent(
                        context,
                        RichPushComponentUtil.convertNotificationId(notificationId),
                        messageData,
                        media
                    )
                )
            }
        }
    }

    /**
     * The expanded-view counterpart of setOnClickBanner. It needs both audioBigContentView and
     * messageData, and it also wires the extended buttons through setButtonAction.
     */
    private fun setOnclickBehavior(
        audioParam: AudioContentParam,
        extended: Extended
    ) {
        audioBigContentView?.let { bigContentView ->
            audioParam.messageData?.let { messageData ->
                val id = RichPushComponentUtil.convertNotificationId(notificationId)

                // Init button click listeners
                RichPushComponentUtil.setButtonAction(
                    context, bigContentView,
                    extended, messageData, id
                )
                // Handle onclick behavior of media01
                extended.media01?.let { media ->
                    media.action?.let { action ->
                        action.type?.let { type ->
                            RichPushComponentUtil.setContentDescription(
                                context,
                                audioBigContentView,
                                R.id.image_media_01,
                                type
                            )
                        }
                    }
                    audioBigContentView?.setOnClickPendingIntent(
                        R.id.media_01,
                        RichPushComponentUtil.createMediaPendingIntent(
                            context,
                            RichPushComponentUtil.convertNotificationId(notificationId),
                            messageData,
                            media
                        )
                    )
                }
            }
        }
    }

    /*
     * update the notification with actions based on the state
     */
    internal fun updateNotification(label: String, broadcastAction: String) {
        // A label of "Play" in any letter case shows the play icon and play description; any other
        // label shows pause.
        channelId?.let { chId ->
            val isPlayAction = label.equals("Play", true)
            val action = if (isPlayAction) R.drawable.push_icon_play else R.drawable.push_icon_pause

            audioBigContentView?.setImageViewResource(R.id.playback, action)

            notificationBuilder.setViewDescription(
                audioBigContentView, R.id.playback,
                context.resources.getString(
                    if (isPlayAction) {
                        R.string.push_play_media
                    } else {
                        R.string.push_pause_media
                    }
                )
            )
            // Uses the same clamping as progressUpdater, so elapsed time never exceeds the total.
            audioBigContentView?.setTextViewText(
                R.id.progress_start_text,
                formatTime(
                    if (position < duration.toLong()) {
                        position.toLong()
                    } else {
                        duration.toLong()
                    }
                )
            )
            audioBigContentView?.setTextViewText(
                R.id.progress_end_text,
                formatTime(duration.toLong())
            )
            // While isPlaybackStarted is false, the bar is drawn at position + 1000, the same
            // one-second lead that progressUpdater uses.
            audioBigContentView?.setProgressBar(
                R.id.progressbar,
                duration,
                if (isPlaybackStarted) position else position + 1000,
                false
            )

            // The broadcast action is handed to the builder first, and its actionIntent is then
            // bound to the playback button; if actionIntent is null, the button keeps its previous
            // click intent.
            notificationBuilder.setBroadcastAction(broadcastAction)
            audioBigContentView?.let { view ->
                notificationBuilder.actionIntent?.let { actionIntent ->
                    view.setOnClickPendingIntent(R.id.playback, actionIntent)
                }
            }
            // Rebuilds and re-posts the notification the same way a playing tick does, with the
            // fixed timestamp and the converted id.
            RichPushComponentUtil.createNotificationChannel(notificationBuilder.context, chId)
            notificationBuilder.whenTime = timestamp
            notificationBuilder.buildNotification(
                audioContentView,
                audioBigContentView,
                chId,
                dismissRequestCode,
                openRequestCode,
                null
            )
            notificationBuilder.notificationId = RichPushComponentUtil.convertNotificationId(notificationId)
            notificationBuilder.build().buildNotifWithDeleteIntent()
        }
    }

    /**
     * Creates new RemoteViews on each call. Banner and extended content are handled independently,
     * so a missing banner or extended part leaves that view field as it was.
     */
    internal fun updateViews(audioContentParam: AudioContentParam) {
        isPlaybackStarted = false
        // Handle  banner content
        audioContentParam.banner?.let { banner ->
            audioContentView = RemoteViews(
                context.packageName,
                RichPushComponentUtil.getBannerLayoutId(banner.id)
            )
            audioContentView?.let { aView ->
                // Handle media setting
                setMediaImage(
                    banner.media01, aView, BitmapCacheManager.getBitmap("banner" + notificationId)
                )
                // Set text
                RichPushComponentUtil.setTextProperty(
                    context, aView, banner.text01, R.id.text_01,
                    R.id.text_container_01
                )
                RichPushComponentUtil.setTextProperty(
                    context, aView, banner.text02, R.id.text_02,
                    R.id.text_container_02
                )
                // Handle onclick behavior
                setOnClickBanner(audioContentParam, banner)
            }
        }

        // Handle extended content
        audioContentParam.extended?.let { extended ->
            audioBigContentView = RemoteViews(
                context.packageName,
                RichPushComponentUtil.getExtendedLayoutId(
                    extended.id,
                    extended.media01?.type
                )
            )

            // Shows the playback controls in the expanded layout.
            audioBigContentView?.setViewVisibility(R.id.media_controller, View.VISIBLE)
            audioBigContentView?.let { view ->
                // Handle media setting
                setMediaImage(
                    extended.media01,
                    view,
                    BitmapCacheManager.getBitmap("extended" + notificationId)
                )

                RichPushComponentUtil.setTextProperty(
                    context, view, extended.text01, R.id.text_01,
                    R.id.text_container_01
                )
                RichPushComponentUtil.setTextProperty(
                    context, view, extended.text02, R.id.text_02,
                    R.id.text_container_02
                )

                // Handle onclick behavior
                setOnclickBehavior(audioContentParam, extended)
            }
        }
    }

    /**
     * Sets the background color and the image of media01 in the given RemoteViews
     * @param media01 is the media to show
     * @param bitmap is the image of the media, or null if it is not available
     */
    private fun setMediaImage(
        media01: Media?,
        remoteView: RemoteViews?,
        bitmap: Bitmap?
    ) {
        // In dark mode, a non-empty backgroundDarkMode wins; otherwise a non-empty background is
        // used; if neither is set, no background color is applied.
        media01?.let { media ->
            val url = if (context.isDarkMode()
                && !media.backgroundDarkMode.isNullOrEmpty()
            ) {
                media.backgroundDarkMode
            } else {
                if (!media.background.isNullOrEmpty()) {
                    media.background
                } else {
                    null
                }
            }

            remoteView?.let { aView ->
                // Set background color
                url?.let {
                    // The color string is normalized before parseColor turns it into the int
                    // passed to setBackgroundColor on media_01.
                    val color = RichPushComponentUtil.normalizeColor(it)
                    aView.setInt(R.id.media_01, "setBackgroundColor", color.parseColor())
                }

                // With no bitmap, the alternative text is shown instead; the media icon is made
                // visible for every media type except "audio".
                if (bitmap == null) {
                    // Handle displaying text if bitmap is null
                    RichPushComponentUtil.setAlternativeTextProperty(
                        context,
                        aView,
                        media,
                        R.id.image_loading_fail_text
                    )
                    if (media.type != "audio") {
                        RichPushComponentUtil.setMediaIconVisibility(context, aView, true)
                    }
                } else {
                    aView.setImageViewBitmap(R.id.image_media_01, bitmap)
                }
            }
        }
    }

    companion object {
        /**
         * Starting value for position and duration: zero milliseconds.
         */
        const val unset = 0

        /**
         * Formats milliseconds as minutes and seconds. For example, 125000 gives "02:05". Minutes
         * wrap at an hour, so 3700000 (61:40) gives "01:40".
         */
        fun formatTime(milliseconds: Long): String {
            val sdf = SimpleDateFormat("mm:ss", Locale.getDefault())
            // The formatter uses zero offset, so the local time zone cannot shift the displayed
            // minutes.
            sdf.timeZone = TimeZone.getTimeZone("GMT+0")
            return sdf.format(Date(milliseconds))
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block runs after
     * mediaPlayer's initializer and the logger are set. If it were placed above them, the
     * initializer would reset the player to null.
     */
    init {
        // With a null data source, no player is created and the update paths only redraw views.
        if (dataSource != null) {
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.setDataSource(dataSource)
                // prepareAsync returns before the player is ready, so isPlaying stays false and
                // ticks skip the rebuild until playback begins.
                mediaPlayer?.prepareAsync()
            } catch (e: IOException) {
                // On I/O failure, the player is released and nulled, and the error is reported
                // through errorCallback if one is set.
                logger.logError(e, "Failed to initialize media player")
                mediaPlayer?.release()
                mediaPlayer = null
                PushManager.errorCallback?.invoke(
                    PushManager.PnpException("Failed to initialize media player", e)
                )
            } catch (e: IllegalArgumentException) {
                // An invalid data source is handled the same way as an I/O failure, with its own
                // log and error message.
                logger.logError(e, "Failed to set data source")
                mediaPlayer?.release()
                mediaPlayer = null
                PushManager.errorCallback?.invoke(
                    PushManager.PnpException("Failed to set data source", e)
                )
            }
        }
    }
}
