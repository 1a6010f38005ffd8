package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.nio.file.Files
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import servers.appcore.StaticFileServer

/**
 * A rich push whose extended view plays an audio source: once the source answers, the SDK prepares a player and
 * shows a play button; a tap on it (the button's broadcast to the SDK's audio receiver) starts playback.
 */
@RunWith(RobolectricTestRunner::class)
class RichPushAudioTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }

    @Test
    fun thePlayButtonStartsTheAudioOfTheNotification() {
        val root = Files.createTempDirectory("audio").toFile().apply { resolve("jingle.mp3").writeBytes(ByteArray(256)) }
        StaticFileServer(root).use { server ->
            val url = "http://127.0.0.1:${server.port}/jingle.mp3"
            // the device's media player can play the stream (30 s)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30_000, 0))
            val template = JSONObject()
                .put("banner", JSONObject().put("id", "banner_01").put("text_01", JSONObject().put("content", "Radio")))
                .put("extended", JSONObject().put("id", "extended_01").put("text_01", JSONObject().put("content", "Radio"))
                    .put("media_01", JSONObject().put("type", "audio").put("source", url)))
            val extras = Bundle().apply { putString("_rich_template", template.toString()); putString("rid", "r-audio") }
            Robolectric.buildService(RecordingMessagingService::class.java, Intent().putExtras(extras)).create().startCommand(0, 1)

            @Suppress("UNCHECKED_CAST")
            val players = RichPushAudioReceiver::class.java.getDeclaredField("audioPlayerMap").apply { isAccessible = true }
                .get(null) as Map<String?, Any?>
            waitFor { players.isNotEmpty() }
            val (id, player) = players.entries.single()
            val mediaPlayer = player!!.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(player) as MediaPlayer
            waitFor { shadowOf(mediaPlayer).state == ShadowMediaPlayer.State.PREPARED }

            // the play button of the notification, as the user taps it
            val play = PendingIntent.getBroadcast(context, 0, Intent(context, RichPushAudioReceiver::class.java).setAction("AudioPlay$id"),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
            assertNotNull(play)
            play.send()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayer).state)
        }
    }
}
