package com.valvilio.gap.ads.mission_core.security

import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference

/** The SDK's preferences, fetched from the AppContainer on first use. */
object PreferenceLazyHolder {
    val preferenceLazy: Lazy<IPreference> = lazy { ServiceLocator.appContainer.preferenceHelper }
}
