package jp.co.valvilio.slide.feature.search.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.feature.search.data.local.SearchDatabase
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryEntity
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Search history as the text-entry screen uses it: SearchQueryRepositoryImpl over the Room
 * SearchDatabase's SearchHistoryDao, as SearchModule wires them (in memory here).
 */
@RunWith(RobolectricTestRunner::class)
class SearchQueryRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, SearchDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.searchHistoryDao()
    private val repository = SearchQueryRepositoryImpl(dao)

    @After
    fun tearDown() = db.close()

    // Saves are keyed by System.currentTimeMillis(), so consecutive saves need distinct milliseconds.
    private suspend fun save(query: SearchQuery) {
        repository.saveSearchQuery(query)
        Thread.sleep(5)
    }

    @Test
    fun savedQueriesComeBackNewestFirstAndDeleteRemovesThem() = runBlocking {
        val shoes = SearchQuery("shoes", SearchEngine.Okaimono)
        val hotel = SearchQuery("hotel", SearchEngine.Travel)
        val news = SearchQuery("news", SearchEngine.Web)
        save(shoes)
        save(hotel)
        save(news)

        assertEquals(listOf(news, hotel, shoes), repository.getSearchHistory())
        assertEquals(listOf(news, hotel, shoes), repository.observeSearchHistory().first())

        repository.deleteSearchQuery(hotel)
        assertEquals(listOf(news, shoes), repository.getSearchHistory())
        assertEquals(listOf(news, shoes), repository.observeSearchHistory().first())
    }

    @Test
    fun repeatedQueriesAreKeptAndDeleteMatchesTextAndEngineTogether() = runBlocking {
        val webShoes = SearchQuery("shoes", SearchEngine.Web)
        val shopShoes = SearchQuery("shoes", SearchEngine.Okaimono)
        save(webShoes)
        save(shopShoes)
        save(webShoes)

        // No dedupe in the repository: the repeat is a new, newest row.
        assertEquals(listOf(webShoes, shopShoes, webShoes), repository.getSearchHistory())

        repository.deleteSearchQuery(webShoes)
        assertEquals(listOf(shopShoes), repository.getSearchHistory())
    }

    @Test
    fun storedEngineNameMatchingNoConstantFailsTheRead() = runBlocking {
        dao.insert(SearchHistoryEntity(insertionDate = 1L, queryText = "shoes", searchEngine = "ichiba"))

        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { repository.getSearchHistory() }
        }
        Unit
    }
}
