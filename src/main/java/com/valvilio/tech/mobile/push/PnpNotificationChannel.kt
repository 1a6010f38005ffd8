/*
 * Sets up Android notification channels for the push SDK. On API 26 and up, construction first
 * makes sure a channel with id FallbackChannelId exists. It then reads the app's manifest
 * meta-data and, for every key starting with push.channel, loads the string array that key points
 * to, parses the entries by position into a NotificationChannelParam and registers that channel.
 * Failures are logged and passed to PushManager.errorCallback rather than thrown, so construction
 * still completes.
 */
package com.valvilio.tech.mobile.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.valvilio.tech.mobile.push.model.NotificationChannelParam
import com.valvilio.tech.mobile.sdkutils.StringExtension

import unnamed.NotificationChannels

internal class PnpNotificationChannel(context: Context) {
    /**
     * Exposed so PnpChannelMessagingService can look up the channel named by an incoming message's
     * _channelId.
     */
    val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
        as NotificationManager
    private val logger: PushLogger = PushLogger(PnpNotificationChannel::class.java.simpleName)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created only when absent. FallbackChannelId is also the channel the messaging
            // service uses for rich notifications whose payload has no _channelId.
            if (notificationManager.getNotificationChannel("FallbackChannelId")
                == null
            ) {
                NotificationChannels.doNothing()
                val fallbackChannel = NotificationChannel("FallbackChannelId", "Default", NotificationManager.IMPORTANCE_DEFAULT)
                try {
                    notificationManager.createNotificationChannel(
                        fallbackChannel
                    )
                } catch (e: IllegalStateException) {
                    logError(e, "Failed to create the fallback channel")
                }
            }

            // One list is shared by every meta-data key: readChannelProperties fills it for one
            // channel and clears it afterwards, so values never carry over into the next channel.
            val channelProperties: ArrayList<String> = arrayListOf()
            try {
                // API 33 added a getApplicationInfo overload that takes ApplicationInfoFlags. Both
                // branches ask for GET_META_DATA so that metaData is populated.
                val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    @Suppress("Deprecation")
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                }
                val bundle = applicationInfo.metaData

                // metaData is null when the manifest declares no meta-data, and then only the
                // fallback channel exists.
                bundle?.keySet()?.toTypedArray()?.forEach { key: String ->
                    if (key.startsWith("push.channel")) {
                        readChannelProperties(context, bundle, key, channelProperties)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                logError(e, "Failed to fetch channel properties")
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Suppress("MagicNumber")
    fun createChannel(channel: NotificationChannelParam) {
        // A param without an id or a name is ignored without logging.
        if (channel.id.isEmpty() || channel.name.isEmpty()) {
            return
        }

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        NotificationChannels.doNothing()
        // Importance is assigned from the param further down, so that value is the one the channel
        // is registered with.
        val notificationChannel = NotificationChannels.createLowPriorityChannel(channel.id, channel.name).apply {
            enableLights(channel.enableLights)
            lightColor = channel.lightColor
            enableVibration(channel.enableVibration)
            // For example, " 0, 250 ,100" loses its whitespace to become "0,250,100", then [0,
            // 250, 100]. A non-numeric element throws NumberFormatException, which is an
            // IllegalArgumentException that readChannelProperties catches and logs.
            vibrationPattern = if (channel.vibrationPattern.isEmpty()) {
                LongArray(0)
            } else {
                channel.vibrationPattern.replace("\\s+".toRegex(), "")
                    .split(",")
                    .toTypedArray().mapNotNull { it.toLong() }.toLongArray()
            }
            setShowBadge(channel.showBadge)
            setBypassDnd(channel.bypassDnd)
            importance = channel.importance
            channel.sound?.let { setSound(it, audioAttributes) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setAllowBubbles(channel.showBadge)
            }
        }
        try {
            notificationManager.createNotificationChannel(notificationChannel)
        } catch (e: IllegalStateException) {
            logError(e, "Failed to create a notification channel")
        }
    }

    /**
     * Passes the failure, wrapped in a PnpException, to PushManager.errorCallback when one is set,
     * then writes it to the log.
     */
    private fun logError(e: Exception, errorPrefix: String) {
        PushManager.errorCallback?.invoke(PushManager.PnpException(errorPrefix, e))
        logger.logError(e, errorPrefix)
    }

    private fun readChannelProperties(
        context: Context,
        metaData: Bundle,
        resourceUrl: String,
        channelProperties: ArrayList<String>
    ) {
        // The meta-data value is read as an int resource id naming a string array, with one entry
        // per channel field.
        val channelProps = context.resources.getStringArray(metaData.getInt(resourceUrl))
        channelProps.forEach {
            // Keeps only the text after the first colon, so "id:promo" gives "promo". An entry
            // without a colon has indexOf -1, so it is kept whole.
            channelProperties.add(it.substring(it.indexOf(':') + 1))
        }
        try {
            createChannel(parseChannelParam(channelProperties))
        } catch (e: IllegalArgumentException) {
            logError(e, "Failed to get channel param")
        }
        channelProperties.clear()
    }

    companion object {
        /**
         * Fields are read by position, so the array order matters. Index 2 is parsed as an int,
         * and indexes 3, 4, 5 and 7 are true only for integers above 0. Index 6 goes through
         * StringExtension.parseColor, and an empty index 9 leaves the sound null.
         */
        private fun parseChannelParam(list: ArrayList<String>): NotificationChannelParam {
            return NotificationChannelParam(
                list[0], list[1], list[2].toInt(), // id, name, importance,
                list[3].toInt() > 0, list[4].toInt() > 0, list[5].toInt() > 0,
                StringExtension.parseColor(list[6]), list[7].toInt() > 0, list[8], // color, bypassDnd, vibrationPattern,
                if (list[9].isNotEmpty()) Uri.parse(list[9]) else null // sound
            )
        }
    }
}
