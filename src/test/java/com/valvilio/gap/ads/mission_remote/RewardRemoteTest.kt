package com.valvilio.gap.ads.mission_remote

import android.os.Looper
import com.valvilio.gap.ads.mission_core.RewardInitContentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reward.RewardStandInServer

/** Remote resources (mission_remote) fetched from the stand-in server, with their ETag revalidation. */
@RunWith(RobolectricTestRunner::class)
class RewardRemoteTest {

    private lateinit var server: RewardStandInServer

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(RewardInitContentProvider::class.java)
        server = RewardStandInServer("app-key-1")
        server.resources["openurl.json"] = "{\"url\":[\"https://shop.example/\"]}"
    }

    @After
    fun tearDown() = server.close()

    data class OpenUrls(val url: List<String>?)

    private fun fetch(force: Boolean): Pair<OpenUrls?, Throwable?> {
        var done = false
        var data: OpenUrls? = null
        var error: Throwable? = null
        RewardRemote.fetchResourceAsync<OpenUrls>(
            server.baseUrl + "res/openurl.json", force,
            { data = it; done = true },
            { error = it; done = true }
        )
        val end = System.currentTimeMillis() + 10_000
        while (!done) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
        return data to error
    }

    @Test
    fun resourceIsParsedThenRevalidatedWithItsETag() {
        assertEquals(listOf("https://shop.example/"), fetch(force = false).first?.url)

        // the stored ETag makes the server answer 304: nothing new
        assertEquals(null to null, fetch(force = false))

        // a forced fetch sends no validator and gets the body again
        assertEquals(listOf("https://shop.example/"), fetch(force = true).first?.url)
    }

    @Test
    fun missingResourceIsAnError() {
        server.resources.clear()

        val (data, error) = fetch(force = true)

        assertNull(data)
        assertEquals(true, error != null)
    }
}
