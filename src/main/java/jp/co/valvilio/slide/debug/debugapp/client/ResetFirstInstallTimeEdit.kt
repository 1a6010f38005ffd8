/*
 * DataStore edit block that stores the package manager's install time under the override key,
 * rather than removing the key as resetFirstInstallTime does.
 */
package jp.co.valvilio.slide.debug.debugapp.client

import androidx.datastore.preferences.core.MutablePreferences

internal class ResetFirstInstallTimeEdit(private val repository: ClientDataRepositoryMockImpl) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p: MutablePreferences) {
        with(p) {
            set(ClientDataRepositoryMockImpl.keyFirstTimeInstallMs, repository.firstInstallTimeMs)
        }
    }
}
