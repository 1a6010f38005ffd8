package r10.one.auth

import androidx.fragment.app.FragmentActivity

interface Client {
    @Throws(BrowserNotFoundError::class, ServiceDiscoveryError::class)
    suspend fun startSession(
        sessionRequest: SessionRequest,
        activity: FragmentActivity,
        mediationOptions: MediationOptions,
    )

    suspend fun completeSession(pendingSession: PendingSession): Session?

    suspend fun prepareSession(
        sessionRequest: SessionRequest,
    ): PendingSession?

    val clientId: String

    val securityPolicy: SecurityPolicy

    /**
     * Reading this property can throw ServiceDiscoveryError.
     */
    @get:Throws(ServiceDiscoveryError::class)
    val serviceConfiguration: ServiceConfiguration
}
