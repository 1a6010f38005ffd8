package jp.co.valvilio.slide.data.announcements.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore instance for announcement caching.
 */
val Context.announcementDatastore: DataStore<Preferences> by preferencesDataStore(name = "AnnouncementCache")
