/*
 * Interface through which a component injects a SearchHomeFragment; Hilt_SearchHomeFragment casts
 * its component to it.
 */
package jp.co.valvilio.slide.feature.search.screen.home;

public interface SearchHomeFragment_GeneratedInjector {
    void injectSearchHomeFragment(SearchHomeFragment searchHomeFragment);
}
