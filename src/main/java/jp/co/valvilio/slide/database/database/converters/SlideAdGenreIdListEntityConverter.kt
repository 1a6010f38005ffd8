package jp.co.valvilio.slide.database.database.converters

import com.google.gson.Gson
import jp.co.valvilio.slide.database.entity.SlideAdGenreIdListEntity

/**
 * Type converter for SlideAdGenreIdListEntity objects in the Room database.
 *
 * This object provides methods to convert between SlideAdGenreIdListEntity objects
 * and JSON strings for storage in the database. Room requires this conversion as
 * SQLite does not natively support complex objects.
 */
public object SlideAdGenreIdListEntityConverter {
    /**
     * One Gson instance is shared by all calls. Gson is thread-safe once built.
     */
    val gson = Gson()

    /**
     * Converts a JSON string to a SlideAdGenreIdListEntity object using the Gson library.
     *
     * @param jsonString The JSON string to convert
     * @return SlideAdGenreIdListEntity object, or an empty one if conversion fails
     */
    @JvmStatic
    fun fromJson(jsonString: String): SlideAdGenreIdListEntity {
        // Malformed JSON makes Gson throw. Any exception yields a default entity instead of
        // propagating to the caller.
        return try {
            return gson.fromJson(jsonString, SlideAdGenreIdListEntity::class.java)
        } catch (exception: Exception) {
            SlideAdGenreIdListEntity()
        }
    }
}
