package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference

/**
 * Holds the preference helper.
 */
internal class PreferenceHolder(val preferenceHelper: IPreference)
