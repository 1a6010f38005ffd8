package jp.co.valvilio.slide.common.mock

import javax.inject.Named

/**
 * The entry point to provide access to mock-related dependencies.
 */
interface MockModuleEntryPoint {

    /*Mocked configuration values*/
    @Named("debugToast")
    fun isDebugToast(): Boolean
}
