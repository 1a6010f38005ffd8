/*
 * Factory function for MembersModule: each invoke builds a new MemberInfoServiceV3 and
 * MemberInfoUseCase and joins them with the shared ApiCallUseCase.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.MembersModule
import com.valvilio.gap.ads.mission_core.service.impl.MemberInfoServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.MemberInfoUseCase

class MemberInfoModuleProvider : () -> MembersModule {
    override fun invoke(): MembersModule {
        val service = MemberInfoServiceV3()
        ModuleRegistry.useCaseFactory()
        val apiCallUseCase = ApiCallUseCase
        ModuleRegistry.useCaseFactory()
        val memberInfoUseCase = MemberInfoUseCase()
        // The service and MemberInfoUseCase are new on each call, so two invokes give modules that
        // share only ApiCallUseCase.
        return MembersModule(
            memberService = service,
            apiCallUseCase = apiCallUseCase,
            memberInfoUseCase = memberInfoUseCase
        )
    }
}
