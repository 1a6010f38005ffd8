/*
 * Contract for tracking data that carries an ad model for ad tracking.
 */
package jp.co.valvilio.slide.feature.omikuji.tracking

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

interface SlideModelDataType {
    val slideAdModel: SlideAdModel
}
