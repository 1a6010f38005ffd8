package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference

/** The auth module's use case: the preferences the signed-in user's name is kept in. */
internal interface IRewardAuthUseCase {
    val preference: IPreference
}
