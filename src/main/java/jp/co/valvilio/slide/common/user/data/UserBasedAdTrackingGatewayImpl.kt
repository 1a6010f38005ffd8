/*
 * Only point requests call the injected tracking service, whose trackEng result is mapped onto a
 * point response, while engagement checks read state already held on the SlideAdModel. Failures
 * are encoded as error codes on the response sent to the main listener.
 */
package jp.co.valvilio.slide.common.user.data

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.api.sps.slide.user.response.SlideUserBasedAdCheckResponse
import jp.co.valvilio.api.sps.slide.user.response.SlideUserBasedAdPointResponse
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.service.tracking.AdTrackingServiceNetwork
import unnamed.VideoRewardResponseListener

@Singleton
class UserBasedAdTrackingGatewayImpl @Inject constructor(
	private val trackingServiceNetwork: AdTrackingServiceNetwork
) : UserBasedAdService {

	override fun recordAdAction(adId: String, action: String) {

	}

	override suspend fun callGetPointApi(
		adSetting: SlideAdModel?,
		listener: VideoRewardResponseListener
	) {
		val gson = SlideUserBasedAdPointResponse()
		// A missing ad setting is reported as errorCode 100 through the normal listener, not an
		// error callback, and trackEng is not called.
		if (adSetting == null) {
			gson.errorCode = 100
			listener.onResponse(gson)
			return
		}
		// Outcomes follow the declaration order of EngagementStatus
		when (trackingServiceNetwork.trackEng(
			CLASS_NAME,
			0,
			adSetting,
			ScreenType.ALL
		).ordinal) {
			// Ordinal 0 means success with exactly one point, 1 maps to error 12 and 2 to error
			// 100; any further ordinal leaves the response at its defaults.
			0 -> {
				gson.isSuccess = true
				gson.pointsGranted = 1
			}

			1 -> gson.errorCode = 12
			2 -> gson.errorCode = 100
		}
		listener.onResponse(gson)
	}

	override fun checkAdEngagement(
		adId: String,
		adSetting: SlideAdModel?,
		listener: VideoRewardResponseListener,
		errorListener: VideoRewardResponseListener
	) {
		val response = SlideUserBasedAdCheckResponse()
		val status = adSetting?.adStatus
		val rankingResponse = status?.userAction

		// Any gap in the adSetting, adStatus, userAction chain yields errorCode 100; engagement
		// true yields 10, and otherwise the response goes out untouched.
		if (adSetting == null || status == null || rankingResponse == null) {
			response.errorCode = 100
		} else if (rankingResponse.engagement) {
			response.errorCode = 10
		}
		listener.onResponse(response)
	}

	override fun verifySecretKey(
		adId: String,
		secretKey: String,
		listener: VideoRewardResponseListener,
		errorListener: VideoRewardResponseListener
	) {
		listener.onResponse(true)
	}

	companion object {
		private const val CLASS_NAME = "UserBasedAdTrackingGatewayImpl"
	}
}
