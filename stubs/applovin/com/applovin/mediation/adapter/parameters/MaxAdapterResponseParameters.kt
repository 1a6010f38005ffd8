// Stand-in for AppLovin MAX's MaxAdapterResponseParameters: the placement MAX asks an adapter for, and the app's
// extra parameters.
package com.applovin.mediation.adapter.parameters

interface MaxAdapterResponseParameters {
    val thirdPartyAdPlacementId: String?
    val localExtraParameters: Map<String, Any?>
}
