/*
 * Keeps a local database of announcements in step with a remote API and exposes it as flows of
 * domain models. checkForUpdates is the one sync path: it compares the server index's update time
 * with a cached one, downloads the full list only when they differ, keeps posts dated after the
 * app's first install, and stores them along with the new time. A mutex makes calls to it run one
 * at a time. Read state lives in DAO rows, while the migration flag and the server time live in
 * announcementCache.
 */
package jp.co.valvilio.slide.data.announcements.data.repository

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import jp.co.valvilio.slide.core.user.client.ClientDataRepository
import jp.co.valvilio.slide.data.announcements.data.api.AnnouncementApi
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDao
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementEntity.Companion.toAnnouncementList
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementEntity.Companion.toEntityList
import jp.co.valvilio.slide.data.announcements.data.prefs.AnnouncementCache
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.data.announcements.domain.model.AnnouncementResult
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AnnouncementRepositoryImpl @Inject constructor(
    private val announcementApi: AnnouncementApi,
    private val announcementDao: AnnouncementDao,
    private val announcementCache: AnnouncementCache,
    private val clientDataRepository: ClientDataRepository,
) : AnnouncementRepository {

    /**
     * Holding this across checkForUpdates stops two syncs from interleaving the time check with
     * the insert, and keeps dateFormat to one coroutine at a time.
     */
    private val mutex = Mutex()
    /**
     * The pattern is year, month and day with 年, 月 and 日 suffixes, in the Japanese locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.JAPAN)
    /**
     * Emits Loading, then runs one sync. On success it re-emits the stored list as Success each
     * time the DAO flow emits. On failure it emits a single Error. A Result is either success or
     * failure, so only one branch runs.
     */
    override fun getRelevantAnnouncements(): Flow<AnnouncementResult> = flow {
            emit(AnnouncementResult.Loading)
            val result = checkForUpdates()
            if (result.isSuccess) {
                emitAll(announcementDao.getAllAnnouncements()
                    .map { it.toAnnouncementList() }
                    .map { AnnouncementResult.Success(it) }
                )
            }
            if (result.isFailure) {
                emit(AnnouncementResult.Error)
            }
        }

    override fun getUnreadAnnouncements(): Flow<List<Announcement>> =
        announcementDao.getUnreadAnnouncements()
            .map { it.toAnnouncementList() }

    override suspend fun refreshAnnouncements() {
        // Only flags every stored row as read; nothing is fetched.
        announcementDao.markAllAsRead()
    }

    /**
     * Fetches the announcement index and, when its update time changed, replaces the cached
     * announcements. Failures are ignored as long as a local cache exists.
     */
    override suspend fun checkForUpdates(): Result<Unit> = mutex.withLock {
        coroutineScope {
            // The cache read and the index request run at the same time, and both are awaited
            // before the decision below.
            val lastUpdateTimeDeferred = async { announcementCache.getServerUpdateTimestamp() }
            val indexResultDeferred = async { announcementApi.getAnnouncementIndex() }
            val lastUpdateTime = lastUpdateTimeDeferred.await()
            val indexResult = indexResultDeferred.await()
            when {
                indexResult.isFailure -> {
                    if (announcementDao.hasCache()) {
                        Result.success(Unit)
                    } else {
                        // With no index and nothing stored, the caller gets the API's exception,
                        // or a generic one if the Result carries none.
                        Result.failure(indexResult.exceptionOrNull() ?: Exception("Unknown error occurred"))
                    }
                }
                // The time is unchanged, so the download is skipped because the stored rows are
                // already current.
                indexResult.getOrThrow().lastUpdateTime == lastUpdateTime -> Result.success(Unit)
                else -> {
                    val result = announcementApi.getAnnouncements()
                    when {
                        result.isFailure -> {
                            if (announcementDao.hasCache()) {
                                Result.success(Unit)
                            } else {
                                Result.failure(result.exceptionOrNull() ?: Exception("Unknown error occurred"))
                            }
                        }
                        else -> {
                            val installDate = Date(clientDataRepository.getFirstInstallTimeMs())
                            val announcements =
                                result.getOrThrow().filter {
                                    try {
                                        // parse yields midnight of the post's day, so a post dated
                                        // on the install day is not after a mid-day install time
                                        // and is dropped. Unparseable dates are dropped too.
                                        dateFormat.parse(it.postDate).after(installDate)
                                    } catch (ex: ParseException) {
                                        false
                                    }
                                }
                            // Rows are inserted before the new time is saved, so if insertAll
                            // throws, the old time stays and the next call downloads again.
                            announcementDao.insertAll(announcements = announcements.toEntityList())
                            announcementCache.cacheServerUpdateTimestamp(indexResult.getOrThrow().lastUpdateTime)
                            Result.success(Unit)
                        }
                    }
                }
            }
        }
    }

    override suspend fun migrateFrom(ids: ArrayList<Int>) {
        // The flag is set only after every row is flagged read, so an interrupted migration runs
        // again.
        if (announcementCache.hasMigrated()) return
        ids.forEach {
            announcementDao.markAsRead(it)
        }
        announcementCache.setHasMigrated()
    }

    override suspend fun clearAnnouncementsData() {
        // Removes only read rows, so unread ones survive, and then clears the cache store.
        announcementDao.deleteRead()
        announcementCache.deleteCache()
    }

    override suspend fun fetchRelevantAnnouncements() {
        // The Result is discarded, so a failed sync goes unnoticed here.
        checkForUpdates()
    }

    override suspend fun markAnnouncementsAsRead(announcements: java.util.ArrayList<Announcement>) {
        announcements.forEach { markAsRead(it.id) }
    }

    override suspend fun clearRelevantAnnouncementsCache() {
        // Only the DAO is cleared. The server time in announcementCache stays, so an unchanged
        // index means the next check skips the download.
        announcementDao.deleteAll()
    }

    override suspend fun markAsRead(id: Int) {
        // The row is kept and flagged read, so a later full fetch (INSERT OR IGNORE) keeps it read.
        announcementDao.markAsRead(id)
    }

    // A flow that emits nothing also counts as having a cache.
    private suspend fun AnnouncementDao.hasCache(): Boolean = getAllAnnouncements().firstOrNull().let { it == null || it.isNotEmpty() }
}
