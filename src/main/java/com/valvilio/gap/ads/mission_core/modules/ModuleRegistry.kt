package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.client.AuthApiClient
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.di.provider.DatabaseProvider
import com.valvilio.gap.ads.mission_core.di.provider.DependencyProvider
import com.valvilio.gap.ads.mission_core.modules.coroutine.MembersModule
import com.valvilio.gap.ads.mission_core.modules.coroutine.MissionCoroutineModule
import com.valvilio.gap.ads.mission_core.modules.coroutine.PointHistoryModule
import com.valvilio.gap.ads.mission_core.modules.coroutine.RedeemCoroutineModule
import com.valvilio.gap.ads.mission_core.service.impl.RedeemServiceImpl
import com.valvilio.gap.ads.mission_core.service.impl.MissionServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ClaimUseCase
import com.valvilio.gap.ads.mission_core.modules.coroutine.PresentUiReporter
import com.valvilio.gap.ads.mission_core.service.impl.ReportServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.PreferenceHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The SDK's module registry in the AppContainer: builds the modules the public API and the
 * activity module use, on the shared coroutine scope of CoroutineScopeProvider.
 */
object ModuleRegistry : DependencyProvider {

    internal val eventTrackingSenderLazy = lazy { EventTrackingModuleProvider().invoke() }

    internal val presentUiReporter = lazy { PresentUiReporter(ReportServiceV3(), ApiCallUseCase) }

    private val authModuleLazy = lazy {
        val container = ServiceLocator.appContainer
        AuthModule(
            AuthApiClient(ApiCallUseCase),
            PreferenceHolder(container.preferenceHelper),
            container.getProvider(DatabaseProvider::class.java).repository,
            coroutineScope()
        )
    }

    /** Nothing to prepare: the use cases are built per module. */
    fun useCaseFactory() = Unit

    fun coroutineScope(): CoroutineScope =
        ServiceLocator.appContainer.getProvider(CoroutineScopeProvider::class.java).getScope()

    fun scope(): CoroutineScope = coroutineScope()

    fun rewardService(): MembersModule = MemberInfoModuleProvider().invoke()

    internal fun authModule(): AuthModule = authModuleLazy.value

    fun missionModule() = MissionModuleProvider().invoke()

    fun consentModule() = ConsentModuleProvider().invoke()

    internal fun pointHistoryModule() = PointHistoryModule(MissionServiceV3(), ApiCallUseCase)

    internal fun redeemModule() = RedeemCoroutineModule(RedeemServiceImpl(), ApiCallUseCase)

    /** The claim module: MissionCoroutineModule on the shared scope. */
    fun claimModule() = MissionAchievementModule(
        MissionCoroutineModule(MissionServiceV3(), ClaimUseCase(), ApiCallUseCase),
        coroutineScope()
    )
}
