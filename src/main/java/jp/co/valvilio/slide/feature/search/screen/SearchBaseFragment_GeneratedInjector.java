/*
 * Interface through which a component injects a SearchBaseFragment; Hilt_SearchBaseFragment casts
 * its component to it.
 */
package jp.co.valvilio.slide.feature.search.screen;

public interface SearchBaseFragment_GeneratedInjector {
    void injectSearchBaseFragment(SearchBaseFragment searchBaseFragment);
}
