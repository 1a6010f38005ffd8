/*
 * The fragment's component is cast to this type to inject it.
 */
package jp.co.valvilio.slide.feature.pointhistory;

public interface PointHistoryFragment_GeneratedInjector {
    void inject(PointHistoryFragment pointHistoryFragment);
}
