/*
 * Interface through which a component injects a SearchActivity; Hilt_SearchActivity casts its
 * component to it.
 */
package jp.co.valvilio.slide.feature.search.screen;

public interface SearchActivity_GeneratedInjector {
    void injectSearchActivity(SearchActivity searchActivity);
}
