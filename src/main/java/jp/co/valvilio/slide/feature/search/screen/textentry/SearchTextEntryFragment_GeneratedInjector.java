/*
 * Declares one inject method that takes a SearchTextEntryFragment to fill its fields.
 */
package jp.co.valvilio.slide.feature.search.screen.textentry;

public interface SearchTextEntryFragment_GeneratedInjector {
  void inject(SearchTextEntryFragment searchTextEntryFragment);
}
