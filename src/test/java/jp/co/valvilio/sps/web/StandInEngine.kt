package jp.co.valvilio.sps.web

import io.ktor.client.HttpClientEngineContainer
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import servers.spsweb.SpsWebStandInServer

/**
 * The Screen SDK stand-in server for the tests, started once and answering for the TEST environment; the launcher
 * sets one that answers for the environment the app picks at start.
 */
object StandIn {
    private var started: SpsWebStandInServer? = null
    var server: SpsWebStandInServer
        @Synchronized get() = started ?: SpsWebStandInServer(environmentPrefix = "test-").start().also { started = it }
        @Synchronized set(value) { started = value }
}

/**
 * Test-only host mapping: the default Ktor engine (found through this service entry before OkHttp's own)
 * is OkHttp with an interceptor that sends every request to the stand-in on 127.0.0.1, keeping the
 * original host in the X-Stand-In-Host header.
 */
object StandInEngine : HttpClientEngineFactory<OkHttpConfig> {
    override fun create(block: OkHttpConfig.() -> Unit): HttpClientEngine = OkHttp.create {
        block()
        addInterceptor { chain ->
            val request = chain.request()
            val local = request.url.newBuilder().scheme("http").host("127.0.0.1").port(StandIn.server.port).build()
            chain.proceed(request.newBuilder().url(local).header("X-Stand-In-Host", request.url.host).build())
        }
    }
}

class StandInEngineContainer : HttpClientEngineContainer {
    override val factory: HttpClientEngineFactory<*> = StandInEngine
}
