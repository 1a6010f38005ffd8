/*
 * Exposes the given preference helper as the IRewardAuthUseCase preference, returning the same
 * instance on every read.
 */
package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference

/**
 * Holds the preference helper.
 */
class PreferenceHolder(val preferenceHelper: IPreference) : IRewardAuthUseCase {
    override val preference: IPreference
        get() = preferenceHelper
}
