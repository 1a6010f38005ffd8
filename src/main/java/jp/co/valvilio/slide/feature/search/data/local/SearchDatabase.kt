package jp.co.valvilio.slide.feature.search.data.local

import androidx.room.RoomDatabase
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao

/**
 * A database that stores search history, search ads and search missions.
 */
abstract class SearchDatabase : RoomDatabase() {
    /**
     * Each DAO works on its own table in this one database: SearchHistory, SearchAd and
     * SearchMission.
     */
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun searchAdDao(): SearchAdDao
    abstract fun searchMissionDao(): SearchMissionDao
}
