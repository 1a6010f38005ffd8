/*
 * Holds one constant int field whose value is always zero.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.presentation;

public final class LuckyCoinHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int value = 0;
}
