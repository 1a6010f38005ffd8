/*
 * Gives every Context one shared Preferences DataStore file that holds the cached terms status.
 */
package jp.co.valvilio.slide.feature.onboarding.terms.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate builds the store once and reuses that instance.
 */
val Context.termsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "termsDatastore"
)
