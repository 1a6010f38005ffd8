/*
 * Declares the user-based ad contract: record ad actions, request points for an ad, check ad
 * engagement and verify a secret key, each reporting results through VideoRewardResponseListener
 * callbacks instead of return values.
 */
package jp.co.valvilio.slide.common.user.data

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import unnamed.VideoRewardResponseListener

interface UserBasedAdService {

	fun recordAdAction(
		adId: String,
		action: String
	)

	suspend fun callGetPointApi(
		adSetting: SlideAdModel?,
		listener: VideoRewardResponseListener
	)

	fun checkAdEngagement(
		adId: String,
		adSetting: SlideAdModel?,
		listener: VideoRewardResponseListener,
		errorListener: VideoRewardResponseListener
	)

	fun verifySecretKey(
		adId: String,
		secretKey: String,
		listener: VideoRewardResponseListener,
		errorListener: VideoRewardResponseListener
	)
}
