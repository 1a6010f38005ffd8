package jp.lorlevik.fluctsdk.fullscreenads.internal

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import jp.lorlevik.fluctsdk.R
import jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated.ErrorCode
import jp.lorlevik.fluctsdk.shared.vast.VastAd
import jp.lorlevik.fluctsdk.shared.vast.models.VastMediaFile
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * lorlevik's fullscreen player as the SDK drives it: the unit's loaded ad (a VAST ad whose media, a silent clip the
 * test writes, is preloaded on an ExoPlayer) waits in FullscreenVideoAssetHolder and the unit's subscriber on the
 * event bus; the fragment added to the app's activity starts the player, which plays the clip, counts down to the
 * skip offset and reports the play to the subscriber. Nothing in the tree loads such an ad, so the test does.
 */
@RunWith(RobolectricTestRunner::class)
class LorlevikFullscreenVideoTest {
    private val events = mutableListOf<String>()
    private val subscriber = object : LorlevikRewardedVideoLorlevikEventBus.Subscriber {
        override fun onStarted() { events += "started" }
        override fun onClicked() { events += "clicked" }
        override fun onShouldReward() { events += "reward" }
        override fun onOpened() { events += "opened" }
        override fun onClosed(closedFrom: Activity) { events += "closed" }
        override fun onFailedToPlay(code: String, message: String) { events += "failed:$code" }
    }
    private val hostController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val host = hostController.get()

    private fun silentClip(seconds: Int): File {
        val pcm = 8000 * 2 * seconds
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + pcm); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(pcm)
        }
        return File.createTempFile("clip", ".wav").apply { writeBytes(header.array() + ByteArray(pcm)) }
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // the player plays on its own thread: up to a minute of real time on a busy machine
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        check(done()) { "timed out waiting for $what; events $events" }
    }

    /** The fragment on the app's activity starts the player for the unit; the started intent. */
    private fun startFromTheFragment(unitId: String) = run {
        LorlevikRewardedVideoLorlevikEventBus.getInstance().subscribe("g", unitId, subscriber)
        host.supportFragmentManager.beginTransaction()
            .add(LorlevikFullscreenVideoFragmentSupport.createInstance("g", unitId), "ad").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(host).nextStartedActivityForResult.also {
            assertEquals(LorlevikFullscreenVideoActivity::class.java.name, it.intent.component?.className)
            hostController.pause()
        }
    }

    @Test
    fun thePlayerPlaysTheAdCountsDownToTheSkipRewardsTheWholePlayAndReportsTheClose() {
        // a 6 s clip skippable after 1 s: seconds between the skip button and the end, so a busy machine sees both
        val clip = silentClip(6)
        val exoPlayer = SimpleExoPlayer.Builder(host).build().apply { setMediaItem(MediaItem.fromUri(Uri.fromFile(clip))); prepare() }
        idleUntil("the clip to load") { exoPlayer.playbackState == Player.STATE_READY && !exoPlayer.isLoading }
        val ad = VastAd(VastAd.Creative(VastAd.Linear(6.0, 1.0)), listOf(), mapOf())
        FullscreenVideoAssetHolder.getInstance().put("g", "u", ad, null, null, VastMediaFile(clip.toURI().toString()), null,
            true, null, null, exoPlayer)

        val started = startFromTheFragment("u")
        val player = Robolectric.buildActivity(LorlevikFullscreenVideoActivity::class.java, started.intent).setup().get()
        val countdown = player.findViewById<View>(R.id.lorlevik_skip_countdown)
        assertEquals(listOf("opened", "started"), events)
        assertEquals(View.VISIBLE, countdown.visibility)
        assertEquals("1", player.findViewById<TextView>(R.id.lorlevik_skip_countdown_text).text.toString())

        // past the skip offset the countdown gives way to the skip button; at the clip's end the play is rewarded
        idleUntil("the skip button") { player.findViewById<View>(R.id.lorlevik_skip_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, countdown.visibility)
        val close = player.findViewById<View>(R.id.lorlevik_close_button)
        idleUntil("the clip's end and its reward") { close.visibility == View.VISIBLE && "reward" in events }
        assertEquals(listOf("opened", "started", "reward"), events)

        close.performClick()
        assertTrue(player.isFinishing)
        // back on the app's activity: the fragment reports the close and removes itself
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        hostController.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("opened", "started", "reward", "closed"), events)
        assertNull(host.supportFragmentManager.findFragmentByTag("ad"))
    }

    @Test
    fun aUnitWithNoLoadedAdFailsThePlayWithNoMediaFile() {
        val started = startFromTheFragment("none")
        val player = Robolectric.buildActivity(LorlevikFullscreenVideoActivity::class.java, started.intent).setup().get()
        assertEquals(listOf("failed:${ErrorCode.NO_MEDIA_FILE.code}"), events)
        assertTrue(player.isFinishing)
    }
}
