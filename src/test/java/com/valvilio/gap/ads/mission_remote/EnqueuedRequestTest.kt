package com.valvilio.gap.ads.mission_remote

import com.valvilio.gap.ads.client.api.service.HttpApiRequest
import java.io.InputStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.reward.RewardStandInServer

/** A request the SDK enqueues without a scheduler of its own, as its remote resources are fetched. */
@RunWith(RobolectricTestRunner::class)
class EnqueuedRequestTest {
    private val server = RewardStandInServer("app-key-1")

    @After
    fun tearDown() = server.close()

    /** The request runs on threads of its own task, and they end once its response is delivered. */
    @Test
    fun enqueuedRequestLeavesNoThreadBehind() {
        server.resources["strings_ja.json"] = """{"claim_point_earned_point":"Earned!"}"""
        val ran = CompletableFuture<Thread>()
        val request = object : HttpApiRequest<String>() {
            override fun getRequestUrl() = (server.baseUrl + "res/strings_ja.json").also { ran.complete(Thread.currentThread()) }
            override fun onSuccess(content: InputStream?): String? = null
        }
        request.enqueue(null, null, true)

        val thread = ran.get(10, TimeUnit.SECONDS)
        thread.join(5_000)
        assertFalse(thread.isAlive)
    }
}
