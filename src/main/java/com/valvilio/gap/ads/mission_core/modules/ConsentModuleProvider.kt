/*
 * Acts as a factory function for the consent module: each invoke creates a new ConsentServiceV3
 * and combines it with ApiCallUseCase.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.ConsentCoroutineModule
import com.valvilio.gap.ads.mission_core.service.impl.ConsentServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase

class ConsentModuleProvider : () -> ConsentCoroutineModule {
    override fun invoke(): ConsentCoroutineModule {
        val consentService = ConsentServiceV3()
        ModuleRegistry.useCaseFactory()
        // ApiCallUseCase is an object, so every module built here shares one instance of it.
        return ConsentCoroutineModule(
            consentService = consentService,
            apiCallUseCase = ApiCallUseCase
        )
    }
}
