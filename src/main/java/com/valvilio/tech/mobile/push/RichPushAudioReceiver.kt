/*
 * Receives broadcasts from rich push notifications to play or pause audio and to tidy up when a
 * notification is dismissed. Each audio action carries its notification id as a suffix.
 * handleAudioAction strips the prefix into currentNotificationId first, then onReceive matches the
 * full action against that id to drive the player kept in audioPlayerMap. The companion maps are
 * shared by every receiver instance and tie each notification id to its player and its
 * AudioContentParam. A DeleteNotification action clears stored button states and then calls
 * clearNotificationResources, which frees cached bitmaps, the MediaPlayer and the map entries, and
 * deletes a channel once its store or map is empty.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam

/**
 * BroadcastReceiver for rich push audio actions and notification deletion.
 */
class RichPushAudioReceiver : BroadcastReceiver() {

    /**
     * Id parsed from the latest AudioPlay or AudioPause action. AudioCreate reads it without
     * setting it, so it uses whatever id this instance last parsed.
     */
    private var currentNotificationId: String? = null
    internal var richPushAudioPlayer: RichPushAudioPlayer? = null
    private var retryCount = 0
    private var maxRetries = 0
    /**
     * Keeps the last intent that carried an action.
     */
    internal var testIntent: Intent? = null

    /**
     * Intents without an action are ignored. handleAudioAction must run before the when, because
     * it sets the currentNotificationId that the Play and Pause branches compare against.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return

        handleAudioAction(action)
        testIntent = intent

        when {
            // Example: action "AudioPlay42" sets currentNotificationId to "42", so this compares
            // against "AudioPlay42". It matches only if a player for "42" is registered.
            action.equals("AudioPlay$currentNotificationId", ignoreCase = true)
                    && audioPlayerMap[currentNotificationId] != null -> {
                val player = audioPlayerMap[currentNotificationId]
                player?.let {
                    val notificationId = it.notificationId
                    it.mediaPlayer?.start()
                    // Starts playback, refreshes the audio intent and flips the notification
                    // button to Pause with action "AudioPause<id>", then posts progressUpdater to
                    // the handler. When the track ends, the button returns to Play.
                    RichPushComponentUtil.setAudioIntent(it.context, it.intent,
                        notificationId)
                    it.updateNotification("Pause", "AudioPause$notificationId")
                    it.handler.post(it.progressUpdater)
                    it.mediaPlayer?.setOnCompletionListener {
                        player.updateNotification("Play",
                            "AudioPlay${player.notificationId}")
                    }
                }
            }

            action.equals("AudioPause$currentNotificationId", ignoreCase = true)
                    && audioPlayerMap[currentNotificationId] != null -> {
                val player = audioPlayerMap[currentNotificationId]
                // Pauses only if the player is playing, saving the position so a later start
                // resumes there. All handler callbacks are removed in every case so progress
                // updates stop.
                player?.apply {
                    if (mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.pause()
                        mediaPlayer?.let { position = it.currentPosition }
                        updateNotification("Play", "AudioPlay$notificationId")
                    }
                    handler.removeCallbacksAndMessages(null)
                }
            }
            action.startsWith("DeleteNotification") -> {
                // Drops the 18-character "DeleteNotification" prefix, so "DeleteNotification7"
                // yields "7".
                val notificationId = action.substring(18)
                val sharedPreferences = RichPushComponentUtil.getButtonStatusPreferences(context)
                if (sharedPreferences != null) {
                    // Acts only when the store holds a non-empty value for this id. It then
                    // removes that entry and the three button action keys for the id.
                    if (!sharedPreferences.all.isNullOrEmpty() && !sharedPreferences.getString(
                            notificationId,
                            "").isNullOrEmpty()) {
                        sharedPreferences.edit()?.remove(notificationId)?.apply()
                        removeButtonStatus(context, "com.valvilio.tech.mobile.push.rich.button_01_action$notificationId")
                        removeButtonStatus(context, "com.valvilio.tech.mobile.push.rich.button_02_action$notificationId")
                        removeButtonStatus(context, "com.valvilio.tech.mobile.push.rich.button_03_action$notificationId")
                        // When no button state remains, the dark mode channel is deleted.
                        if (sharedPreferences.all.isEmpty()) {
                            RichPushComponentUtil.deleteNotificationChannel(context, "DarkModeChannelId")
                        }
                    }
                }
                // Runs even when the button status store is null, so cached bitmaps and audio
                // resources are released on dismissal.
                clearNotificationResources(context, notificationId)
            }
        }
    }

    /**
     * Parses the notification id from Play and Pause actions, whose prefixes are 9 and 10
     * characters long, so "AudioPause42" gives "42". When content is known for that id, it
     * refreshes the player's views before onReceive acts.
     */
    private fun handleAudioAction(action: String) {
        when {
            action.equals("AudioCreate", ignoreCase = true) -> {
                if (audioContentParamMap?.isNotEmpty() == true
                    && audioContentParamMap[currentNotificationId] != null
                    && audioPlayerMap?.get(currentNotificationId) != null) {
                    val contentParam = audioContentParamMap?.get(currentNotificationId)
                    contentParam?.let { updateViews(it)
                    }
                }
            }
            action.startsWith("AudioPlay") -> {
                currentNotificationId =  action.substring(9)
                if (audioContentParamMap[currentNotificationId] != null){
                    val contentParam = audioContentParamMap?.get(currentNotificationId)
                    contentParam?.let { updateViews(it)
                    }
                }
            }
            action.startsWith("AudioPause") -> {
                currentNotificationId =  action.substring(10)
                if (audioContentParamMap[currentNotificationId] != null){
                    val contentParam = audioContentParamMap?.get(currentNotificationId)
                    contentParam?.let { updateViews(it)
                    }
                }
            }
        }
    }

    /**
     * Passes the content to the player registered for the current id. Nothing happens if either
     * map lacks an entry for it.
     */
    private fun updateViews(contentParam: AudioContentParam) {
        if (audioContentParamMap[currentNotificationId] != null && audioContentParamMap != null) {
            val player = audioPlayerMap?.get(currentNotificationId)
            player?.updateViews(contentParam)
        }
    }

    companion object {

        // This map is used to update the audio player with the respective data.
        // If it is empty, then none of the notifications are related to Audio.
        internal val audioPlayerMap: MutableMap<String?, RichPushAudioPlayer?> = mutableMapOf()
        /**
         * Content for each audio notification, keyed by notification id in the same way as
         * audioPlayerMap.
         */
        internal val audioContentParamMap: MutableMap<String?, AudioContentParam?> = mutableMapOf()

        /**
         * Frees everything tied to one notification id: the "banner" and "extended" bitmap cache
         * entries, its content param, and its player. The player's MediaPlayer is released and
         * nulled, its views are dropped and its progress callbacks are removed. When the last
         * player is removed, the muted channel is deleted.
         */
        @JvmStatic
        fun clearNotificationResources(context: Context, nId: String) {

            ("banner" + nId).let { BitmapCacheManager.memoryCache.remove(it) }
            ("extended" + nId).let { BitmapCacheManager.memoryCache.remove(it) }

            if (audioContentParamMap?.isNotEmpty() == true && audioContentParamMap?.get(nId) != null) {
                audioContentParamMap.remove(nId)
            }

            if (audioPlayerMap?.isNotEmpty() == true && audioPlayerMap?.get(nId) != null) {
                audioPlayerMap?.get(nId)?.apply {
                    mediaPlayer?.let {
                        it.release()
                        mediaPlayer = null
                    }
                    audioContentView = null
                    audioBigContentView = null
                    handler.removeCallbacks(progressUpdater)
                }
                audioPlayerMap?.remove(nId)
                if (audioPlayerMap?.isEmpty() == true) {
                    RichPushComponentUtil.deleteNotificationChannel(context, "MutedChannelId")
                }
            }
        }

        /**
         * Removes one key from the package's ".push.button_status" preferences file, only if the
         * key is present.
         */
        @JvmStatic
        fun removeButtonStatus(context: Context, key: String) {
            val sharedPreferences = context.getSharedPreferences(
                context.packageName + ".push.button_status", Context.MODE_PRIVATE
            )
            if (sharedPreferences.contains(key)) {
                val editor = context.getSharedPreferences(
                    context.packageName + ".push.button_status", Context.MODE_PRIVATE
                )
                editor.edit().remove(key).apply()
            }
        }
    }
}
