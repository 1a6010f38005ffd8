package jp.co.valvilio.slide.domain

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper

@Singleton
class CheckLoginStatusUseCase @Inject constructor() {
    /**
     * These are filled by field injection. Reading any member before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    /**
     * Checks if the user is logged in synchronously.
     */
    fun isLoggedIn(): Boolean {
        return idSdkHelper.isLoggedInBlocking()
    }

    /**
     * Synchronous access to the stored user ID if available.
     */
    val userId: String?
        get() = idSdkHelper.getUserNameBlocking()?.preferredUserName
}
