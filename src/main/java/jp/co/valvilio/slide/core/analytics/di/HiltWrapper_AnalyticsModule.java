/*
 * Dagger module with no bindings of its own that includes AnalyticsModule.
 */
package jp.co.valvilio.slide.core.analytics.di;

@dagger.Module(
    includes = jp.co.valvilio.slide.core.analytics.di.AnalyticsModule.class
)
public final class HiltWrapper_AnalyticsModule {
}
