/*
 * Holds one public int constant, key, equal to zero.
 */
package jp.co.valvilio.slide.feature.search.presentation.textentry;

public final class SearchTextEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int key = 0;
}
