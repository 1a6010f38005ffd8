/*
 * Stores one serialized VideoEngagement record and a tutorial-seen flag in a Preferences
 * DataStore, and exposes both as flows read on the IO dispatcher. Writes suspend and replace the
 * stored value. Engaged ad IDs are kept only in an in-memory StateFlow, so they are not persisted.
 */
package jp.co.valvilio.slide.feature.shorts.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class VideoEngagementCacheImpl @Inject constructor(
    private val context: Context
) : VideoEngagementCache {

    /**
     * Held in memory only, so the set starts empty for each new instance; being a set, repeated
     * IDs collapse into one entry.
     */
    private val engagedAdIdsState = MutableStateFlow<Set<String>>(emptySet())

    private val json = Json {
        // Properties equal to their defaults are left out of the stored JSON and filled back in
        // from the defaults on decode.
        encodeDefaults = false
    }

    private val Context.videoEngagementPreferences: DataStore<Preferences> by preferencesDataStore(
        name = "videoEngagementDatastore"
    )

    private val engagedAdIdsFlow: StateFlow<Set<String>> = engagedAdIdsState

    /**
     * Emits again on any preferences change, including changes to the tutorial flag.
     */
    override val videoEngagement: Flow<VideoEngagement?> =
        context.videoEngagementPreferences.data
            .map { preferences ->
                // Falls back to null when the stored value can't be decoded.
                try {
                    val jsonString = preferences[VIDEO_ENGAGEMENT_KEY]
                    if (jsonString != null) {
                        json.decodeFromString<VideoEngagement>(jsonString)
                    } else {
                        null
                    }
                } catch (_: Exception) {
                    null
                }
            }
            .flowOn(Dispatchers.IO)

    override val tutorialSeen: Flow<Boolean> =
        context.videoEngagementPreferences.data
            .map { preferences ->
                preferences[TUTORIAL_SEEN_KEY] ?: false
            }
            .flowOn(Dispatchers.IO)

    /**
     * Exposed through the read-only StateFlow so callers can't write the set directly.
     */
    override val engagedAdIds: Flow<Set<String>>
        get() = engagedAdIdsFlow

    override fun addEngagedAdId(adId: String) {
        // Adding an ID already present yields an equal set, and StateFlow does not emit equal
        // values again.
        engagedAdIdsState.update { set -> set + adId }
    }

    override suspend fun saveVideoEngagement(videoEngagement: VideoEngagement) {
        withContext(Dispatchers.IO) {
            // Overwrites the whole previously stored record.
            context.videoEngagementPreferences.edit { preferences ->
                preferences[VIDEO_ENGAGEMENT_KEY] = json.encodeToString(videoEngagement)
            }
        }
    }

    override suspend fun setTutorialSeen(seen: Boolean) {
        withContext(Dispatchers.IO) {
            context.videoEngagementPreferences.edit { preferences ->
                preferences[TUTORIAL_SEEN_KEY] = seen
            }
        }
    }

    override fun clearEngagements() {
        // Clears only the in-memory IDs; the stored engagement and tutorial flag are not touched.
        engagedAdIdsState.update { emptySet() }
    }

    companion object {
        /**
         * These strings are the stored key names, so renaming them would stop reading existing
         * data.
         */
        private val TUTORIAL_SEEN_KEY = booleanPreferencesKey("tutorial_seen")
        private val VIDEO_ENGAGEMENT_KEY = stringPreferencesKey("video_engagement")
    }
}
