/*
 * Maps content URIs under the runa dataprovider authority to codes: the adview_tracking path
 * matches 0, adview_tracking_normal matches 1 and adview_tracking_count_by_start_type matches 2,
 * while any other URI yields NO_MATCH. The TrackingUseCase is stored as an AdListener2.
 */
package quatevan.api

import android.content.UriMatcher

internal class TrackingUriMatcher(useCase: TrackingUseCase) {
    private val useCase: AdListener2 = useCase
    val uriMatcher =
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(
                "com.valvilio.android.ads.runa.dataprovider",
                "adview_tracking",
                0
            )
            addURI(
                "com.valvilio.android.ads.runa.dataprovider",
                "adview_tracking_normal",
                1
            )
            addURI(
                "com.valvilio.android.ads.runa.dataprovider",
                "adview_tracking_count_by_start_type",
                2
            )
        }

}
