package com.valvilio.gap.ads.mission_core.usecase

/** The claim module's use case; the claim itself runs in MissionCoroutineModule. */
class ClaimUseCase
