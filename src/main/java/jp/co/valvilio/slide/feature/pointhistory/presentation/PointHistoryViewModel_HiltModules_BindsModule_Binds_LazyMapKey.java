/*
 * Holds one public int constant, key, equal to zero.
 */
package jp.co.valvilio.slide.feature.pointhistory.presentation;

public final class PointHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int key = 0;
}
