package jp.co.valvilio.slide.host

import android.app.Application
import com.elvovia.ad.FiveAd
import com.valvilio.android.ads.runa.internal.application.AppConfig
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import java.io.File
import java.net.URI
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.slide.SlideConfig as Slide
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.sps.web.StandIn
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import servers.analytics.RatCollectorServer
import servers.api.ApiStandInServer
import servers.appcore.StaticFileServer
import servers.appcore.TrackingCollectorServer
import servers.auth.IdTokenServer
import servers.five.FiveAdServer
import servers.mediation.AdfurikunAdServer
import servers.push.PnpServer
import servers.runa.RunaAdServer
import servers.spsweb.SpsWebStandInServer
import standin.reward.RewardStandInServer

/**
 * The stand-in servers of stubs/servers that the start and the launched screens call, for the launcher: started
 * on 127.0.0.1 for the whole run, and the app's hosts mapped to them as the tests map them (CdnHostMapping for
 * the fixed https hosts read through java.net.URL and Volley, the Screen SDK's Ktor engine, the ID client, and
 * the settings the SDKs read: an endpoint in the manifest's meta-data or the SDK's base URL).
 */
object StandIns {
    val api = ApiStandInServer()
    val id = IdTokenServer()
    val tracking = TrackingCollectorServer()
    val files = StaticFileServer(File("stubs/servers/appcore/published"))
    val rat = RatCollectorServer()
    val pnp = PnpServer()
    /** No ad spots or slots are registered on the Runa and Five servers: every ad request there is answered with no fill. */
    val runa = RunaAdServer(emptySet()).start()
    /**
     * The Adfurikun apps the app asks for in the run, each filled by the in-house placeholder network (9998): the home
     * video cards' own id and the ids the run's remote config names under the adfurikun key (the video screens').
     */
    val adfurikunApps = listOf("YOUR_ADFURIKUN_APP_ID") + (runCatching { JSONObject(published("android_adfurikun_config")) }.getOrNull()
        ?.let { json -> json.keys().asSequence().map { json.getString(it) }.filter { it.isNotEmpty() }.toList() }.orEmpty())
    val adfurikun = AdfurikunAdServer(adfurikunApps.associateWith { listOf("9998") }).start()
    val five = FiveAdServer(emptyMap(), durationMs = 2000).start()
    private var reward: RewardStandInServer? = null
    /** The host prefix of the environment the app picked (the Screen SDK's and the terms page's hosts). */
    private var prefix = ""

    /** Which host or setting went to which stand-in, as printed. */
    private val routes = sortedMapOf<String, String>()

    /** Before the app starts: the https hosts read through java.net.URL, for the production environment. */
    fun install() {
        CdnHostMapping.install(api.port())
        useScreenSdk("")
        mapHosts()
    }

    /** Once the app is created: the hosts of the environment it picked, the ID client and the SDKs' settings. */
    fun connect(app: SlideApp) {
        val prefix = when { app.isPreProd -> "rc-"; app.isStaging -> "stg-"; app.isTest -> "test-"; else -> "" }
        if (prefix.isNotEmpty()) useScreenSdk(prefix)
        mapHosts()
        jp.co.valvilio.slide.feature.PointUserLogin.pointIdClientAt(id)
        routes["ID service (IdSdkHelper's client)"] = "IdTokenServer ${id.baseUrl}"
        val metaData = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
        metaData.putString("com.valvilio.tech.mobile.analytics.RATEndpoint", rat.url)
        routes["RAT collector (meta-data RATEndpoint)"] = "RatCollectorServer ${rat.url}"
        metaData.putString("com.valvilio.tech.mobile.push.ApicDomain", pnp.url)
        routes["push API (meta-data ApicDomain)"] = "PnpServer ${pnp.url}"
        metaData.putString(FiveAd.ENDPOINT_META_DATA, five.baseUrl)
        routes["Five ad server (meta-data ${FiveAd.ENDPOINT_META_DATA})"] = "FiveAdServer ${five.baseUrl}"
        AppConfig.baseUrl = runa.baseUrl
        routes["Runa ad server (AppConfig.baseUrl)"] = "RunaAdServer ${runa.baseUrl}"
        AdfurikunSdk.apiBaseUrl = adfurikun.baseUrl
        routes["Adfurikun ad server (AdfurikunSdk.apiBaseUrl, apps ${adfurikunApps.joinToString()})"] = "AdfurikunAdServer ${adfurikun.baseUrl}"
        // the reward server knows the app key the mission config names (remote config), as the operator registers it
        val appKey = runCatching { JSONObject(published("android_mission_config")).getString("appKey") }.getOrNull()
        if (appKey != null) {
            val server = RewardStandInServer(appKey).also { reward = it }
            RakutenRewardConfig.customDomain = server.baseUrl
            routes["reward SDK (RakutenRewardConfig.customDomain, app key $appKey)"] = "RewardStandInServer ${server.baseUrl}"
        }
    }

    /** The Screen SDK's Ktor engine (the test-only engine entry) goes to a stand-in answering for [prefix]'s hosts. */
    private fun useScreenSdk(prefix: String) {
        this.prefix = prefix
        StandIn.server = SpsWebStandInServer(environmentPrefix = prefix).start()
        routes["Screen SDK hosts ${prefix}*.screen.valvilio.co.jp, ${prefix}ad-gateway.api.example (Ktor)"] =
            "SpsWebStandInServer port ${StandIn.server.port}"
    }

    private fun mapHosts() {
        val apiHosts = listOf(SlideConfig.getAdGatewayDomain(), SlideConfig.getLotteryDomain(), SlideConfig.getRLinkAdDomain(),
            SlideConfig.getSessionDomain(), SlideConfig.getSlideAPICloud(), SlideConfig.getSlideAPIGrp1Domain(),
            SlideConfig.getSlideAPIGrp2Domain(), SlideConfig.getSlideAPIGrp3Domain(), SlideConfig.getSlideAdAPICloud(),
            SlideConfig.getSlideUserAPICloud()) + SlideConfig.SlideUrl.values().map { SlideConfig.getFullUrl(it) } +
            // the older API client's configuration, which the app's Volley services still use
            listOf(Slide.getSessionDomain(), Slide.getTrendDomain(), Slide.getAdGatewayDomain(), Slide.getSlideAPIGrp1Domain(),
                Slide.getSlideAPIGrp2Domain(), Slide.getSlideAPIGrp3Domain(), Slide.getSlideAPICloud(), Slide.getSlideAdAPICloud(),
                Slide.getSlideUserAPICloud(), Slide.getSlideTrackingAPICloud(), Slide.getRLinkAdDomain())
        val trackingGateways = listOf(SlideConfig.getTrackingGatewayDomain(), Slide.getTrackingGatewayDomain()).map { URI(it).host }
        apiHosts.map { URI(it).host }.filter { it !in trackingGateways }.forEach { map(it, api.port(), "ApiStandInServer") }
        trackingGateways.forEach { map(it, tracking.port, "TrackingCollectorServer") }
        map("cdn.example", StandIn.server.port, "SpsWebStandInServer")
        listOf("${prefix}mobile-web.tos.example", "screen.app.example", "screen.banner-cdn.example", "screen.example")
            .forEach { map(it, files.port, "StaticFileServer stubs/servers/appcore/published") }
    }

    private fun map(host: String, port: Int, standIn: String) {
        CdnHostMapping.ports[host] = port
        routes[host] = "$standIn port $port"
    }

    /** A parameter of the remote-config file the run names (-Dremoteconfig), or null. */
    private fun published(key: String): String? = System.getProperty("remoteconfig")?.takeIf { it.isNotBlank() }
        ?.let { JSONObject(File(it).readText()).opt(key)?.toString() }

    fun print() {
        println("stand-ins (host or setting -> stand-in on 127.0.0.1):")
        routes.forEach { (from, to) -> println("  $from -> $to") }
    }

    /** What the run asked of the Screen SDK stand-in, and the hosts it asked for that no stand-in answers. */
    fun printRequests() {
        println("Screen SDK stand-in answered: ${StandIn.server.requests.toList().distinct().joinToString()}")
        CdnHostMapping.refused.takeIf { it.isNotEmpty() }
            ?.let { println("hosts asked for with no stand-in (unknown, as offline): ${it.sorted().joinToString()}") }
    }
}

/** The public names the app looks up itself (the lock screen's ReachabilityCheck), resolved as a device's DNS does. */
private val publicNames = listOf("google.com")

/**
 * The JVM's resolver reads a hosts file (jdk.net.hosts.file, read when the first name is looked up, so set before
 * any stand-in starts): this machine's names and [publicNames] resolve, as they do on a device that is online; any
 * other name is unknown.
 */
fun hostsFile() {
    val hosts = File("target/launch/hosts").apply { parentFile.mkdirs() }
    val machine = runCatching { File("/etc/hostname").readText().trim() }.getOrDefault("")
    hosts.writeText("127.0.0.1 localhost $machine\n" + publicNames.joinToString("") { "127.0.0.1 $it\n" })
    System.setProperty("jdk.net.hosts.file", hosts.absolutePath)
    val resolved = publicNames.map { name -> runCatching { java.net.InetAddress.getByName(name).hostAddress }.getOrElse { "$it" } }
    println("DNS: the hosts file ${hosts.path}: ${publicNames.zip(resolved).joinToString { (n, a) -> "$n -> $a" }}")
}
