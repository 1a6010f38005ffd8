/*
 * A sealed choice between the Debug singleton and a wrapped engine list, so an exhaustive when
 * needs no else branch.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine

sealed class SearchServicesConfig {
    data object Debug : SearchServicesConfig()

    class RemoteServicesConfig(val servicesList: List<SearchEngine>) : SearchServicesConfig()
}
