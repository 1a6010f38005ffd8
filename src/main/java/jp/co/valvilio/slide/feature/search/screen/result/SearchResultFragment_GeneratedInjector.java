/*
 * Declares one inject method that takes a SearchResultFragment to fill its injected fields.
 */
package jp.co.valvilio.slide.feature.search.screen.result;

public interface SearchResultFragment_GeneratedInjector {
  void inject(SearchResultFragment searchResultFragment);
}
