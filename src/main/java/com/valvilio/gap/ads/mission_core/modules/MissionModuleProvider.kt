/*
 * Factory function for RewardRequestHandler: each invoke builds a new MissionServiceV3, an
 * InvalidActionChecker fed from the application container, and the shared ApiCallUseCase.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.di.provider.DatabaseProvider
import com.valvilio.gap.ads.mission_core.modules.coroutine.RewardRequestHandler
import com.valvilio.gap.ads.mission_core.service.impl.MissionServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.InvalidActionChecker

class MissionModuleProvider : () -> RewardRequestHandler {
    override fun invoke(): RewardRequestHandler {
        val missionService = MissionServiceV3()
        ModuleRegistry.useCaseFactory()
        // both dependencies are resolved from the application container
        val presentUiReporter = ServiceLocator.appContainer
            .getProvider(ModuleRegistry::class.java).presentUiReporter.value
        val repository = ServiceLocator.appContainer
            .getProvider(DatabaseProvider::class.java).repository
        // This is built after both lookups because it takes their results as inputs.
        val invalidActionChecker = InvalidActionChecker(presentUiReporter, repository)
        ModuleRegistry.useCaseFactory()
        val apiCallUseCase = ApiCallUseCase
        // The checker is passed as logActionUseCase, so action logging through this handler goes
        // through it.
        return RewardRequestHandler(
            missionService = missionService,
            logActionUseCase = invalidActionChecker,
            apiCallUseCase = apiCallUseCase
        )
    }
}
