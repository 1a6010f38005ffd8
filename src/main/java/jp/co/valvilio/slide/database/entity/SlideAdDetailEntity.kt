/*
 * Holds one ad's detail as mutable fields with starting values. Ids start at 0 and text fields at
 * null. Each enum starts at UNKNOWN except buttonType, which starts at ERROR. Genre, incentive and
 * period each start as a fresh nested entity, so a new instance never holds a null nested object.
 */
package jp.co.valvilio.slide.database.entity

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.api.sps.slide.ads.model.type.LtvType
import jp.co.valvilio.api.sps.slide.ads.model.type.ViewType

/**
 * Entity class that represents an ad detail object in the database.
 * It contains the ad detail data.
 */
class SlideAdDetailEntity {
    @NonNull
    var clientId = 0L
    @NonNull
    var advertiserId = 0L
    @Nullable
    var fillerTitle: String? = null
    @Nullable
    var fillerBody: String? = null
    var label: String? = null
    @Nullable
    var landingPageUrl: String? = null
    @NonNull
    var adType = AdType.UNKNOWN
    @NonNull
    var viewType = ViewType.UNKNOWN
    @NonNull
    var buttonType = ButtonType.ERROR
    @NonNull
    var adGenreId = SlideAdGenreIdListEntity()
    @NonNull
    var incentive = SlideAdIncentiveEntity()
    @NonNull
    var period = SlideTimePeriodEntity()
    @NonNull
    var ltvType = LtvType.UNKNOWN
}
