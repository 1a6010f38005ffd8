package jp.tjkapp.adfurikunsdk.moviereward.rtb

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkError
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Rtb
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The RTB player as its worker starts it: the worker prepares the bid's video and end card, play starts AdfurikunRTBAd
 * over the app's activity, and the player reports the start, the finished play and the close back to the worker. The
 * host has no video decoder nor a TextureView surface, so the test hands the player the MediaPlayer's own callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class AdfurikunRTBAdTest {
    private val events = mutableListOf<String>()
    private val worker = AdNetworkWorker_Rtb("rtb").apply {
        workerListener = object : AdNetworkWorker.WorkerListener {
            override fun onLoadSuccess(worker: AdNetworkWorker) { events += "prepared" }
            override fun onLoadFail(adNetworkError: AdNetworkError) { events += "loadFail" }
            override fun onStartPlaying(worker: AdNetworkWorker) { events += "start" }
            override fun onFinishedPlaying(worker: AdNetworkWorker) { events += "finished" }
            override fun onFailedPlaying(worker: AdNetworkWorker, error: AdfurikunMovieError) { events += "failedPlaying" }
            override fun onAdClose(worker: AdNetworkWorker) { events += "close" }
        }
    }

    @After
    fun destroy() = worker.destroy()

    private fun playFromTheApp(): Intent {
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdfurikunSdk.initLocal(app)
        worker.preload()
        assertTrue(worker.isPrepared())
        AdfurikunSdk.setAdPlaying()
        worker.play()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AdfurikunRTBAd::class.java.name, intent.component?.className)
        return intent
    }

    @Test
    fun theVideosEndShowsTheEndCardAndTheCloseButtonEndsTheRewardedPlay() {
        val player = Robolectric.buildActivity(AdfurikunRTBAd::class.java, playFromTheApp()).setup().get()
        assertEquals("5", player.findViewById<TextView>(R.id.tv_countdown).text.toString())
        val endCard = player.findViewById<RtbEndCardView>(R.id.rtb_end_card_view)
        val closeButton = player.findViewById<View>(R.id.fl_close_button)
        assertEquals(View.GONE, endCard.visibility)
        assertEquals(View.GONE, closeButton.visibility)

        player.onSeekComplete(null) // the MediaPlayer's first seek: playback starts
        player.onCompletion(null)   // the MediaPlayer reached the video's end
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, endCard.visibility)
        assertNotNull(endCard.drawable)
        assertEquals(View.VISIBLE, closeButton.visibility)
        assertEquals(View.GONE, player.findViewById<View>(R.id.iv_skip_icon).visibility)
        closeButton.performClick()
        assertEquals(listOf("prepared", "start", "finished", "close"), events)
        assertTrue(player.isFinishing)
        assertTrue(!AdfurikunSdk.isAdPlaying)
    }

    @Test
    fun skippingBeforeTheEndClosesTheAdWithoutAReward() {
        val player = Robolectric.buildActivity(AdfurikunRTBAd::class.java, playFromTheApp()).setup().get()
        player.onSeekComplete(null)
        player.findViewById<View>(R.id.iv_skip_icon).performClick()
        assertEquals(listOf("prepared", "start", "close"), events)
        assertTrue(player.isFinishing)
    }

    @Test
    fun aBidWhoseVideoIsGoneFailsThePlayAndCloses() {
        val intent = playFromTheApp()
        worker.rtbContent?.video?.dlVideoPath?.delete()
        val player = Robolectric.buildActivity(AdfurikunRTBAd::class.java, intent).setup().get()
        assertEquals(listOf("prepared", "failedPlaying", "close"), events)
        assertTrue(player.isFinishing)
        assertTrue(!AdfurikunSdk.isAdPlaying)
    }
}
