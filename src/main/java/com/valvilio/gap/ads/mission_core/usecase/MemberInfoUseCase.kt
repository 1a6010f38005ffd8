package com.valvilio.gap.ads.mission_core.usecase

/** The member-info module's use case; the fetch itself runs in MembersModule. */
class MemberInfoUseCase
