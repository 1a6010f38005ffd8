/*
 * The point history activity's component is cast to this type for injection.
 */
package jp.co.valvilio.slide.feature.pointhistory;

public interface PointHistoryActivity_GeneratedInjector {
    void inject(PointHistoryActivity pointHistoryActivity);
}
