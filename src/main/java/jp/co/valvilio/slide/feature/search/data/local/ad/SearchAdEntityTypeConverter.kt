/*
 * Converts cached search ad content to and from a JSON string for Room. Writing wraps the content
 * in an object that holds the ad type name and the Gson tree of the content. Reading looks that
 * name up in SearchAdContentType to choose the class Gson decodes into. Reading never throws: any
 * failure is logged, sent to Crashlytics and turned into null.
 */
package jp.co.valvilio.slide.feature.search.data.local.ad

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.room.TypeConverter
import jp.co.valvilio.slide.feature.search.common.LocalDateTimeTypeAdapter
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import kotlinx.datetime.LocalDateTime
import timber.log.Timber

class SearchAdEntityTypeConverter {
    /**
     * One Gson instance with the LocalDateTime adapter serves both directions, so date fields are
     * written and read by the same adapter.
     */
    private val gson =
        GsonBuilder()
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
            .create()

    private val searchAdContentTypeKey = "searchAdContentType"
    private val searchAdContentKey = "searchAdContent"

    fun parseSearchAdContent(searchAdContentString: String): SearchContent? =
        try {
            // A malformed string, a non-object root or a missing key all land in the catch; for a
            // missing key, get returns null and the following call throws.
            val searchAdContentJsonObject = JsonParser.parseString(searchAdContentString).asJsonObject
            val searchAdContentTypeString = searchAdContentJsonObject.get(searchAdContentTypeKey).asString
            // valueOf throws for any name that is not a SearchAdContentType constant, and the
            // catch turns that into null.
            val searchAdContentType = SearchAdContentType.valueOf(searchAdContentTypeString)
            val searchAdContent = searchAdContentJsonObject.get(searchAdContentKey).asJsonObject
            // For example, a type of "SearchWeb" with a content object decodes that inner object
            // as SearchContent.Web.
            when (searchAdContentType) {
                SearchAdContentType.SearchNativeRank -> gson.fromJson(searchAdContent, SearchContent.RankTiles::class.java)
                SearchAdContentType.SearchHeroOgp -> gson.fromJson(searchAdContent, SearchContent.OgpHero::class.java)
                SearchAdContentType.SearchWeb -> gson.fromJson(searchAdContent, SearchContent.Web::class.java)
            }
        } catch (throwable: Throwable) {
            // Throwable is caught, not only Exception, so errors also end in null; the log gets
            // only the raw string, and the throwable goes to Crashlytics.
            Timber.tag("SPS-Search").e("Error parsing $searchAdContentString")
            FirebaseCrashlytics.getInstance().recordException(throwable)
            null
        }

    @TypeConverter
    fun toSearchContent(searchAdContentString: String): SearchContent? =
        parseSearchAdContent(searchAdContentString)

    /**
     * Writes the JSON object that parseSearchAdContent reads back: the type name and the content.
     */
    @TypeConverter
    fun toSearchAdContentString(searchContent: SearchContent): String {
        // The type is chosen from the runtime class, and any other SearchContent subtype throws,
        // so only these three kinds can be stored.
        val searchAdContentType = when (searchContent) {
            is SearchContent.RankTiles -> SearchAdContentType.SearchNativeRank
            is SearchContent.OgpHero -> SearchAdContentType.SearchHeroOgp
            is SearchContent.Web -> SearchAdContentType.SearchWeb
            // Tutorial and Disclaimer are built in the app, never cached.
            else -> throw IllegalArgumentException("Not a cacheable search ad: $searchContent")
        }
        val jsonObject = JsonObject()
        // The enum name is stored rather than its ordinal, so renaming a constant makes rows
        // already written parse to null.
        jsonObject.addProperty(searchAdContentTypeKey, searchAdContentType.name)
        jsonObject.add(searchAdContentKey, gson.toJsonTree(searchContent))
        return jsonObject.toString()
    }

    enum class SearchAdContentType {
        SearchNativeRank,
        SearchHeroOgp,
        SearchWeb,
    }
}
