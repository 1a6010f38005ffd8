/*
 * Downloads announcement JSON over HTTP and decodes it into model objects. The index URL is fixed
 * per instance from the current platform's OS name. Both fetches share one client with lenient
 * JSON decoding and run on the IO dispatcher.
 */
package jp.co.valvilio.sps.web.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.serialization.kotlinx.json.json
import jp.co.valvilio.sps.web.Platform
import jp.co.valvilio.sps.web.common.util.currentTimeSeconds
import jp.co.valvilio.sps.web.getPlatform
import jp.co.valvilio.sps.web.model.announcement.Announcement
import jp.co.valvilio.sps.web.model.announcement.AnnouncementIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class AnnouncementApi {
    private val platform: Platform = getPlatform()

    /**
     * The OS name is lowercased into the file name, e.g. an os of "IOS" gives
     * announcement_ios.json.
     */
    private val announcementUrl: String =
        "https://cdn.example/static/announcement/announcement_${platform.os.lowercase()}.json"

    /**
     * Built on first fetch and reused; ignoreUnknownKeys lets responses carry fields the models
     * lack.
     */
    private val httpClient by lazy {
        HttpClient {
            install(ContentNegotiation) {
                json(
                    Json {
                        prettyPrint = true
                        isLenient = true
                        ignoreUnknownKeys = true
                    },
                )
            }
        }
    }

    suspend fun fetchAnnouncementIndex(): AnnouncementIndex = withContext(Dispatchers.IO) {
        // The seconds timestamp changes the URL each second, so caches keyed on the full URL
        // return a fresh copy.
        httpClient.get("$announcementUrl?t=${currentTimeSeconds()}").body()
    }

    suspend fun fetchAnnouncements(url: String): List<Announcement> = withContext(Dispatchers.IO) {
        // The URL is requested as given, with no timestamp added, and the body must decode to a
        // JSON array.
        httpClient.get(url).body()
    }

}
