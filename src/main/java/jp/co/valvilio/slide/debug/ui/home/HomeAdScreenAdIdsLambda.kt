package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

// Lambda to generate ad IDs from position and ads list
// Each ID is built from: adId + landingPageUrl + (2 * position + index)
object HomeAdScreenAdIdsLambda : (Int, List<SlideAdModel>) -> List<String> {
    override fun invoke(position: Int, ads: List<SlideAdModel>): List<String> {
        // Parts are joined with hyphens. For position 3 and index 1, the suffix is 2*3+1 = 7.
        return ads.mapIndexed { index, model ->
            "${model.adId}-${model.adDetail.landingPageUrl}-${(2 * position) + index}"
        }
    }
}
