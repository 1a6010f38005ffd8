/*
 * Empty Dagger module whose only content is including AnalyticsModule.
 */
package co.jp.valvilio.slide.analytics.di;

import dagger.Module;

@Module(includes = AnalyticsModule.class)
public final class HiltWrapper_AnalyticsModule {
}
