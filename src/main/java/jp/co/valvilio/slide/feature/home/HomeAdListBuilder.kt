package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdImageSetModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Builds the home ad list, putting the step ads in front of the received ads.
class HomeAdListBuilder(
    val value: HomeFragment
) : (List<SlideAdModel>?) -> Unit {

    /**
     * The list must not be null, because a null list throws at addAll. Each step ad is inserted at
     * index 0, so a later insert ends up in front of an earlier one.
     */
    override fun invoke(list: List<SlideAdModel>?) {
        val adList = Ref.ObjectRef<MutableList<SlideAdModel>>()
        adList.element = ArrayList()

        val adStep3 = SlideAdModel(
            4300000001L,
            adImageSet = SlideAdImageSetModel("2131231607", "2131231607", "2131231607"),
            adDetail = SlideAdDetailModel(url = "https://google.com")
        )

        val adStep1 = SlideAdModel(
            4300000000L,
            adImageSet = SlideAdImageSetModel("2131231608", "2131231608", "2131231608"),
            adDetail = SlideAdDetailModel(url = "https://google.com")
        )

        val adFirstMobileLogin = SlideAdModel(
            4300000002L,
            adImageSet = SlideAdImageSetModel("2131231609", "2131231609", "2131231609"),
            adDetail = SlideAdDetailModel(url = "https://google.com")
        )

        adList.element.addAll(list!!)
        // When all conditions hold, the result is adStep1, adStep3, adFirstMobileLogin, then the
        // received ads. Otherwise only adStep3 is put in front.
        val shouldShowStepAds = value.mUserLiveMonitor.isUserLive() || value.loginFlowHelper.hasCompletedLogin()
        if (shouldShowStepAds) {
            if (!value.mAppPref.step3Visibility) {
                adList.element.add(0, adFirstMobileLogin)
            }
            val isTutorialV2Step2Seen = value.tutorialHelper.wasTutorialV2Step2Seen
            val lockScreenSettingsPref = value.mLockPrefs
            if (lockScreenSettingsPref.isExplainSeen() && !isTutorialV2Step2Seen) {
                adList.element.add(0, adStep3)
            }
            if (!value.mAppPref.step1Visibility) {
                adList.element.add(0, adStep1)
            }
        } else {
            adList.element.add(0, adStep3)
        }
        // Filtering and applyAds replace adList.element, so the logging job reads the final list.
        if (shouldShowStepAds) {
            if (value.mLocalAdService.isAdfuriEnabled()) {
                adList.element = adList.element.filterNot { it.adDetail.adType == AdType.ADFURI_AD }.toMutableList()
            }
            if (value.mMockService.getBoolean("runaUseFirebaseConfig", true)) {
                adList.element = value.mLocalAdService.applyAds(adList.element)
            }
        }
        // At most one logging job is kept. The previous one is cancelled before a new one starts.
        value.logImpressionJob?.cancel()
        // Runs on the IO dispatcher in its own scope, which is not tied to the fragment lifecycle.
        value.logImpressionJob = CoroutineScope(Dispatchers.IO).launch {
            value.logImpressions(adList.element)
        }
    }
}
