package jp.co.valvilio.slide.database.entity

import androidx.annotation.NonNull
import java.util.Date

import jp.co.valvilio.slide.common.ads.model.AdFilterType

/**
 * Entity class that represents an ad object in the database.
 * It contains the ad data and timestamp.
 */
class SlideAdEntity {
    @NonNull
    var adId = 0L    // 広告に設定されている一意なID（広告識別子）
    @NonNull
    var position = 0L    // コンテキスト内における広告表示順番
    @NonNull
    var viewingRank = 0 // 視聴ランク
    var genericServerTracking: String? = null
    @NonNull
    var adFilterType = AdFilterType.NONE // This is a local flag to keep track of the filter type of the ad
    @NonNull
    var adDetail = SlideAdDetailEntity()
    @NonNull
    var adImageSet = SlideAdImageSetEntity()
    @NonNull
    var adStatus = SlideAdStatusEntity()
    @NonNull
    var adRppData = SlideAdRppDataEntity()
    @NonNull
    var adTimestamp = Date(0)
    /**
     * Defaults to an empty string, while genericServerTracking defaults to null.
     */
    var genericId = ""

    /**
     * The empty companion lets companion extensions be declared on SlideAdEntity.
     */
    companion object
}
