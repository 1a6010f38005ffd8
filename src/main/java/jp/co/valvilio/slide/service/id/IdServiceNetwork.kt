/*
 * Supplies member id, name and point data as async requests built on BaseAsyncService, each doing
 * its work only in compute. The id is always empty, names come from the injected IdSdkHelper, and
 * points come from a Slide account-information request sent through the injected Volley queue and
 * awaited on a future. lastRefreshTime is shared with the points request, which puts it into the
 * cache key.
 */
package jp.co.valvilio.slide.service.id

import com.android.volley.RequestQueue

import javax.inject.Inject

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.ichiba.model.IchibaEasyId
import jp.co.valvilio.api.ichiba.model.IchibaMemberName
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountInformation
import jp.co.valvilio.api.sps.slide.user.request.SlideUserAccountInformationRequest
import jp.co.valvilio.slide.common.async.AsyncRequest
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper

import com.android.volley.toolbox.RequestFuture

class IdServiceNetwork @Inject constructor() : BaseAsyncService(), IdService {

    @Inject
    lateinit var requestQueue: RequestQueue
    @Inject
    lateinit var userPref: UserPref
    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    var lastRefreshTime = System.currentTimeMillis()

    /**
     * Renews lastRefreshTime, so a points request built after this carries a different cache key
     * from earlier ones as long as the clock has moved.
     */
    override fun updateTimestamp() {
        lastRefreshTime = System.currentTimeMillis()
    }

    override fun getIdInfo(): AsyncRequest<IchibaEasyId> = object : BaseAsyncRequest<IchibaEasyId>() {
        override fun compute() = IchibaEasyId().apply { easyId = "" }
    }

    override fun getNameInfo(): AsyncRequest<IchibaMemberName> = object : BaseAsyncRequest<IchibaMemberName>() {
        override fun compute(): IchibaMemberName {
            val ichibaMemberName = IchibaMemberName()
            // A null result, or either names value being null or empty, gives empty first and last
            // names; otherwise index 0 of each is used.
            val userNames = idSdkHelper.getUserNameBlocking()
            val firstName = userNames?.givenNames
            val secondName = userNames?.familyNames
            if(!firstName.isNullOrEmpty() && !secondName.isNullOrEmpty()){
                ichibaMemberName.firstName = firstName[0]
                ichibaMemberName.lastName = secondName[0]
            } else {
                ichibaMemberName.firstName = ""
                ichibaMemberName.lastName = ""
            }
            // Katakana names and nickname always come back empty.
            ichibaMemberName.firstNameKatakana = ""
            ichibaMemberName.lastNameKatakana = ""
            ichibaMemberName.nickName = ""

            return ichibaMemberName
        }
    }

    override fun getPointInfo(): AsyncRequest<IchibaMemberPoints> = object : BaseAsyncRequest<IchibaMemberPoints>() {
        override fun compute(): IchibaMemberPoints {
            // The future serves as both the success and the error listener, so get below returns
            // the response or throws once the queue delivers an error.
            val accountInformationFuture = RequestFuture.newFuture<SlideUserAccountInformation>()
            SlideUserAccountInformationRequest.Builder()
            val settings = BaseRequest.Settings(
                0,
                SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_INFORMATION, SlideConfig.Version.DEFAULT)
            )
            settings.setHeader("X-Screen-Platform", "Android")
            val accountInformationRequest =
                SlideUserAccountInformationRequest(settings, accountInformationFuture, accountInformationFuture)
            // The time goes into the request's cache key.
            accountInformationRequest.userId = lastRefreshTime.toString()
            slide_getAccountInformation(accountInformationRequest)
            // Waits with no timeout for the response or error, blocking whichever thread compute
            // runs on.
            val accountInformation = accountInformationFuture.get()
            val memberPoints = IchibaMemberPoints()
            memberPoints.fixedPoint = accountInformation.fixedPoint
            memberPoints.limitedPoint = accountInformation.limitedPoint
            // The account response supplies only fixed points, limited points and rank; temporary
            // points and cash are always 0.
            memberPoints.temporaryPoint = 0
            memberPoints.cash = 0
            memberPoints.rank = accountInformation.rank
            return memberPoints
        }
    }

    /**
     * Sets manual caching with the same 3600 value for expiration and fresh lifetime, then queues
     * the request; its result reaches the caller only through the request's future.
     */
    private fun slide_getAccountInformation(accountInformationRequest: SlideUserAccountInformationRequest) {
        accountInformationRequest.setCachingStrategy(BaseRequest.CachingStrategy.MANUAL)
        accountInformationRequest.expirationTime = 3600L
        accountInformationRequest.freshLifetime = 3600L
        requestQueue.add(accountInformationRequest)
    }
}
