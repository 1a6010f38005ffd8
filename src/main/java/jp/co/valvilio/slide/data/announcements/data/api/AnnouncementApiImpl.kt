/*
 * Implements the announcement contract: the list comes through the screen SDK, while the index is
 * read directly over HTTP and decoded from JSON, and both methods turn any Exception into
 * Result.failure.
 */
package jp.co.valvilio.slide.data.announcements.data.api

import java.net.URL

import javax.inject.Inject

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.sps.web.ScreenSdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json


class AnnouncementApiImpl @Inject constructor(
    private val screenSdk: ScreenSdk
) : AnnouncementApi {
    
    override suspend fun getAnnouncements(): Result<List<Announcement>> {
        return try {
            // The SDK supplies the list URL first and the list call then fetches from it, so these
            // two steps must stay in this order.
            val announcementUrl = screenSdk.getAnnouncementUrl()
            val announcements = screenSdk.getAnnouncementList(announcementUrl)
            
            Result.success(
                announcements.map { 
                    Announcement(
                        it.id,
                        it.title,
                        it.postDate,
                        it.url,
                        false 
                    )
                }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun getAnnouncementIndex(): Result<AnnouncementIndex> {
        return try {
            // Whole seconds since the epoch are appended as t, so requests made in different
            // seconds use distinct URLs; for example, 1700000000123 ms becomes t=1700000000.
            val localTs = System.currentTimeMillis() / 1000
            // readText blocks the thread, so it runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                URL("https://cdn.example/static/announcement/announcement_android.json?t=$localTs").readText()
            }
            val index = Json.decodeFromString(AnnouncementIndex.serializer(), response)
            Result.success(AnnouncementIndex(index.url, index.lastUpdateTime))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
