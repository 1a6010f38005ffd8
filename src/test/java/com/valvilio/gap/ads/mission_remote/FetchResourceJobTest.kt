package com.valvilio.gap.ads.mission_remote

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.os.Looper
import android.os.PersistableBundle
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.valvilio.gap.ads.client.api.service.HttpApiRequest
import com.valvilio.gap.ads.client.http.Error
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reward.RewardStandInServer

/** A remote resource the SDK reads is refreshed by the FetchResourceJob it schedules (SlideApp sets the SDK up). */
@RunWith(RobolectricTestRunner::class)
class FetchResourceJobTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = RewardStandInServer("app-key-1")

    @After
    fun tearDown() = server.close()

    /** What the job scheduler hands the job: its id and extras (the platform builds these from the JobInfo). */
    private fun paramsOf(info: JobInfo): JobParameters {
        val ctor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }.apply { isAccessible = true }
        val args = ctor.parameterTypes.mapIndexed { i, type ->
            when {
                type == PersistableBundle::class.java -> info.extras
                type == Int::class.javaPrimitiveType -> if (ctor.parameterTypes.indexOfFirst { it == Int::class.javaPrimitiveType } == i) info.id else 0
                type == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        return ctor.newInstance(*args.toTypedArray()) as JobParameters
    }

    private fun runJob(info: JobInfo): Boolean {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.service.className) as Class<JobService>
        val job = Robolectric.buildService(cls).create().get()
        val working = job.onStartJob(paramsOf(info))
        val end = System.currentTimeMillis() + 10_000
        while (working && !shadowOf(job).isJobFinished) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
        return working
    }

    @Test
    fun readingAResourceSchedulesTheJobThatFetchesAndStoresIt() {
        server.resources["strings_ja.json"] = """{"claim_point_earned_point":"Earned!"}"""
        val url = server.baseUrl + "res/strings_ja.json"

        assertTrue(RewardRemote.fetchResource(url).isEmpty())

        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val info = shadowOf(scheduler).getPendingJob(url.hashCode())!!
        assertEquals(url, info.extras.getString("resource-url"))
        assertTrue(runJob(info))
        assertEquals("Earned!", RewardRemote.fetchResource(url)["claim_point_earned_point"])

        // within the hour the job does not fetch again
        server.resources["strings_ja.json"] = """{"claim_point_earned_point":"Changed"}"""
        assertFalse(runJob(shadowOf(scheduler).getPendingJob(url.hashCode())!!))
        assertEquals("Earned!", RewardRemote.fetchResource(url)["claim_point_earned_point"])

        // another resource read next gets its own job beside this one
        val other = server.baseUrl + "res/strings_en.json"
        RewardRemote.fetchResource(other)
        assertNotNull(shadowOf(scheduler).getPendingJob(url.hashCode()))
        assertNotNull(shadowOf(scheduler).getPendingJob(other.hashCode()))
    }

    /** A redirect cycle met while fetching ends with a network error instead of being followed forever. */
    @Test
    fun redirectCycleEndsWithNetworkError() {
        val loop = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${loop.address.port}"
        loop.createContext("/") { exchange ->
            exchange.responseHeaders.add("Location", if (exchange.requestURI.path == "/a") "$base/b" else "$base/a")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        loop.start()
        val request = object : HttpApiRequest<String>() {
            override fun getRequestUrl() = "$base/a"
            override fun onSuccess(content: InputStream?): String? = null
            override fun configuresHttpConnection(conn: HttpURLConnection) = conn.apply { instanceFollowRedirects = false }
        }
        try {
            val response = CompletableFuture.supplyAsync { request.execute() }.get(10, TimeUnit.SECONDS)!!
            assertTrue(response.status is Error.NETWORK_ERROR)
        } finally {
            loop.stop(0)
        }
    }
}
