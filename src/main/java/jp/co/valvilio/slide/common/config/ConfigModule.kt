/*
 * Dagger module that supplies AppConfigHolder wherever an AnalyticsConfig is injected.
 */
package jp.co.valvilio.slide.common.config

import dagger.Binds
import dagger.Module

import jp.co.valvilio.slide.core.analytics.generic.common.AnalyticsConfig

@Module
abstract class ConfigModule {

    @Binds
    abstract fun bindAnalyticsConfig(appConfigHolder: AppConfigHolder): AnalyticsConfig
}
