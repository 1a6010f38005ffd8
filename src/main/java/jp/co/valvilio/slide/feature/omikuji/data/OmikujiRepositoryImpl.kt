/*
 * Keeps omikuji state in one preferences DataStore and exposes it as two flows, one for the
 * history list and one for the current status. Network results from dataSource feed the writes:
 * syncStatus plays remotely and stores the outcome through saveStatus, and markTutorialDone
 * fetches history, converts timestamps to epoch millis and stores the list as Gson JSON, which
 * omikujiHistory decodes again. Two boolean flags are set by loadStatus and clearHistory and read
 * back once by resetStatus and refreshHistory.
 */
package jp.co.valvilio.slide.feature.omikuji.data

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiHistory
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiHistoryInternal
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class OmikujiRepositoryImpl @Inject constructor(
    private val appContext: Context,
    private val dataSource: OmikujiDataSource
) : OmikujiRepository {

    /**
     * Every read and write in this class goes through this store, the "omikuji_data" preferences
     * file.
     */
    private val Context.omikujiDataStore by preferencesDataStore("omikuji_data")

    override val omikujiHistory: Flow<List<OmikujiHistory>> =
        appContext.omikujiDataStore.data.map { prefs ->
            runCatching {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // OmikujiHistoryInternal objects rather than untyped maps.
                val type = object : TypeToken<List<OmikujiHistoryInternal>>() {}.type
                val list = Gson().fromJson<List<OmikujiHistoryInternal>>(
                    prefs[stringPreferencesKey(PREFS_HISTORY)],
                    type
                )
                // Stored entries hold an int prize and epoch-millis timestamp written by
                // markTutorialDone; the int is mapped back through getOmikujiPrize.
                list.map {
                    OmikujiHistory(
                        timestamp = it.timestamp,
                        prize = OmikujiPrize.getOmikujiPrize(it.prize)
                    )
                }
            }.getOrDefault(listOf())
        }

    /**
     * Before anything is saved this yields updateTime at epoch 0, tutorial and furifuriDone false,
     * played true, prize from id 4 and a null comment; after saveStatus the comment is never null,
     * only possibly empty.
     */
    override val omikujiStatusData: Flow<OmikujiStatusData> =
        appContext.omikujiDataStore.data.map { prefs ->
            OmikujiStatusData(
                updateTime = Date(prefs[longPreferencesKey(PREFS_UPDATE_TIME)] ?: 0),
                tutorial = prefs[booleanPreferencesKey(PREFS_TUTORIAL)] ?: false,
                furifuriDone = prefs[booleanPreferencesKey(PREFS_FURIFURI_DONE)] ?: false,
                played = prefs[booleanPreferencesKey(PREFS_PLAYED)] ?: true,
                prize = OmikujiPrize.getOmikujiPrize(
                    prefs[intPreferencesKey(
                        PREFS_PRIZE_ID
                    )] ?: 4
                ),
                prizeComment = prefs[stringPreferencesKey(
                    PREFS_PRIZE_COMMENT
                )]
            )
        }

    /**
     * Only sets the big-prize-winner flag to true; resetStatus is the reader of that flag.
     */
    override suspend fun loadStatus() {
        appContext.omikujiDataStore.edit { prefs ->
            prefs[booleanPreferencesKey(PREFS_BIG_PRIZE_WINNER)] = true
        }
    }

    /**
     * Goes through saveStatus, so every status key is overwritten, with tutorial taking whatever
     * default OmikujiStatusData supplies since it is not passed here.
     */
    override suspend fun recordPrize(prize: OmikujiPrize, comment: String) = saveStatus(
        OmikujiStatusData(
            updateTime = Date(),
            furifuriDone = true,
            played = true,
            prize = prize,
            prizeComment = comment
        )
    )

    /**
     * Only sets the popup-seen flag; the stored history key is left untouched.
     */
    override suspend fun clearHistory() {
        appContext.omikujiDataStore.edit { prefs ->
            prefs[booleanPreferencesKey(PREFS_FIST_TIME_POPUP_SEEN)] = true
        }
    }

    override suspend fun fetchUserStatusRemote(): SlideOmikujiUserStatusResponse? =
        dataSource.fetchUserStatus()

    /**
     * All six keys are written in a single edit transaction, so collectors of omikujiStatusData
     * see them change together; a null comment is stored as "".
     */
    override suspend fun saveStatus(data: OmikujiStatusData) {
        appContext.omikujiDataStore.edit { prefs ->
            prefs[longPreferencesKey(PREFS_UPDATE_TIME)] = data.updateTime.time
            prefs[booleanPreferencesKey(PREFS_TUTORIAL)] = data.tutorial
            prefs[booleanPreferencesKey(PREFS_FURIFURI_DONE)] = data.furifuriDone
            prefs[booleanPreferencesKey(PREFS_PLAYED)] = data.played
            prefs[intPreferencesKey(PREFS_PRIZE_ID)] = data.prize.id
            prefs[stringPreferencesKey(PREFS_PRIZE_COMMENT)] = data.prizeComment.orEmpty()
        }
    }

    /**
     * Reads one snapshot rather than observing; false when the flag was never written.
     */
    override suspend fun refreshHistory(): Boolean = appContext.omikujiDataStore.data
        .firstOrNull()
        ?.get(booleanPreferencesKey(PREFS_FIST_TIME_POPUP_SEEN))
        ?: false

    /**
     * If playOmikuji throws, nothing is saved and the previous status stays.
     */
    override suspend fun syncStatus() {
        val resp = dataSource.playOmikuji()
        val statusData = OmikujiStatusData(
            updateTime = Date(),
            furifuriDone = true,
            played = true,
            prize = OmikujiPrize.getOmikujiPrize(resp.prizeId),
            prizeComment = resp.comment
        )
        saveStatus(statusData)
    }

    override suspend fun markTutorialDone() {
        // The fetch runs before the edit, keeping the network call outside the DataStore
        // transaction.
        val historyList = dataSource.fetchHistory()
        appContext.omikujiDataStore.edit {
            it[stringPreferencesKey(PREFS_HISTORY)] = Gson().toJson(
                historyList.map { historyItem ->
                    // Falls back to the current time when the timestamp can't be parsed
                    val fallback = Date()
                    // A new formatter per item avoids sharing SimpleDateFormat; XXX accepts
                    // offsets like +09:00 or Z, while other layouts fall to the current time.
                    val parsed = try {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
                            .parse(historyItem.timestamp)
                    } catch (e: Throwable) {
                        fallback
                    }
                    // Each call replaces the whole stored history list with the converted remote
                    // one.
                    OmikujiHistoryInternal(
                        timestamp = (parsed ?: fallback).time,
                        prize = historyItem.prizeId
                    )
                }
            )
        }
    }

    /**
     * Reads the flag set by loadStatus once; false if it was never set.
     */
    override suspend fun resetStatus(): Boolean = appContext.omikujiDataStore.data
        .firstOrNull()
        ?.get(booleanPreferencesKey(PREFS_BIG_PRIZE_WINNER))
        ?: false

    /**
     * These strings are the keys on disk, so renaming one leaves values saved under the old name
     * unread.
     */
    companion object {
        private const val PREFS_HISTORY = "history"
        private const val PREFS_UPDATE_TIME = "update_time"
        private const val PREFS_TUTORIAL = "tutorial"
        private const val PREFS_FURIFURI_DONE = "furifuri_done"
        private const val PREFS_PLAYED = "played"
        private const val PREFS_PRIZE_ID = "prize_id"
        private const val PREFS_PRIZE_COMMENT = "prize_comment"
        private const val PREFS_BIG_PRIZE_WINNER = "big_prize_winner"
        private const val PREFS_FIST_TIME_POPUP_SEEN = "fist_time_popup_seen"
    }
}
