package jp.co.valvilio.api.sps.generic.ads.response

import jp.co.valvilio.api.sps.generic.ads.model.GenericAd
import jp.co.valvilio.api.sps.slide.ads.model.SlideAd
import jp.co.valvilio.api.sps.slide.ads.response.SlideAdListResult

/**
 * Holds a list of generic ads
 */
data class GenericAdListResult(val ads: List<GenericAd>) {
    /**
     * Convert to a list of slide ads
     *
     * @return converted list of [SlideAdListResult]
     */
    fun toSlideAdListResult(): SlideAdListResult {
        val adList: MutableList<SlideAd?> = ArrayList<SlideAd?>()

        // index advances even for ads that fail, so kept ads keep their first positions: if the
        // second of three fails, the rest get 0 and 2.
        var index = 0
        for (item in ads) {
            // Any Throwable drops just this ad instead of failing the list.
            val ad = try{
                item.toSlideAd(index++)
            }catch (e : Throwable){
                null
            }

            if (ad != null) {
                adList.add(ad)
            }
        }

        val result = SlideAdListResult()
        result.setAdList(adList)

        return result
    }
}
