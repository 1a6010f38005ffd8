/*
 * DataStore edit block that stores the given time under the override key that
 * ClientDataRepositoryMockImpl's flow reads.
 */
package jp.co.valvilio.slide.debug.debugapp.client

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFirstTimeInstallMsEdit(private val installTimeMs: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p: MutablePreferences) {
        with(p) {
            set(ClientDataRepositoryMockImpl.keyFirstTimeInstallMs, installTimeMs)
        }
    }
}
