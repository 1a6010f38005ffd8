/*
 * Supplies install time synchronously and ClientData through a suspending call that reports
 * failure via Result.
 */
package jp.co.valvilio.slide.core.user.client

interface ClientDataRepository {
    fun getFirstInstallTimeMs(): Long
    suspend fun getClientData(): Result<ClientData>
}
