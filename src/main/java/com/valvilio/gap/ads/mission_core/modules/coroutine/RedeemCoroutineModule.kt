/*
 * Wraps two redeem endpoints as suspend calls that return the module's Result type: the count of
 * points still processing, and a paged point history. Each call first checks SDK state through the
 * use case. It then sends a request built from the shared API info singleton and maps a success
 * body into a Success value, using zero or empty defaults. A failure that carries an HTTP code
 * goes to the use case's token-renewal retry with a lambda that re-enters the same method, while a
 * failure without a code ends as UNKNOWN.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.google.gson.Gson
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Result
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.redeem.LinkShareHistoryItemResponse
import com.valvilio.gap.ads.mission_core.api.model.redeem.RedeemCountResponse
import com.valvilio.gap.ads.mission_core.api.model.redeem.RedeemHistoryResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.redeem.LinkShareItemPoint
import com.valvilio.gap.ads.mission_core.data.redeem.LinkShareItemPointHistory
import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.impl.RedeemServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.PreCheckStatus

/**
 * Holds no state of its own; every request value except the caller's arguments is read from
 * RewardSDKApiInfoModule and LanguageSupportWrapper at call time, so changes there show up on the
 * next request or retry.
 */
class RedeemCoroutineModule(
    private val redeemService: RedeemServiceImpl,
    private val apiCallUseCase: ApiCallUseCase
) {

    /**
     * Resolves to the processing point count; retryCount is only passed on to the retry helper,
     * which supplies the count for any re-entry.
     */
    suspend fun fetchProcessingPoint(requestModel: RewardRedeemRequest, retryCount: Int): Result<Int> {
        val preCheckStatus = apiCallUseCase.checkSdkState()
        // Only an empty token stops the call here; any other pre-check status still goes on to the
        // network request.
        if (preCheckStatus == PreCheckStatus.EMPTY_TOKEN) {
            return Failed(apiCallUseCase.toApiError(preCheckStatus, RakutenRewardAPI.REDEEM_COUNT))
        }

        // The two trailing literals select the point type and the PROCESSING status for the count
        // query.
        val missionApiResponse =
            redeemService.getRedeemCount(
                RakutenRewardConst.galaxyUrl(),
                RewardSDKApiInfoModule.token,
                RewardSDKApiInfoModule.appCode,
                "7.6.2",
                RewardSDKApiInfoModule.getDeviceType(),
                RewardSDKApiInfoModule.adid,
                LanguageSupportWrapper.language,
                RewardSDKApiInfoModule.appName,
                requestModel,
                "linkshare_item_affiliate_r_point",
                "PROCESSING"
            )

        val result =
            when (missionApiResponse) {
                is ApiSuccess -> {
                    val success = missionApiResponse.response.get<RedeemCountResponse>()

                    if (success != null) {
                        // A body whose count is null is read as zero points, so a body with a null
                        // count yields Success(0).
                        Success(success.count ?: 0)
                    } else {
                        RewardSdkLog.w("Failed to get LinkShare Processing Point. Response data is null.")
                        Failed(RakutenRewardAPIError.UNKNOWN)
                    }
                }
                is ApiFailed -> {
                    // The -1 fallback only feeds the log message below; the branch decision reads
                    // the code again.
                    val code = missionApiResponse.response?.code ?: -1

                    RewardSdkLog.d(
                        "Failed to get LinkShare Processing Point. Network error: $code, exception: ${missionApiResponse.error?.message}"
                    )

                    apiCallUseCase.logResponseBody("RedeemCoroutineModule", missionApiResponse.response?.body)

                    // A missing response code means no HTTP response arrived, so the call fails as
                    // UNKNOWN without any retry.
                    when (val responseCode = missionApiResponse.response?.code) {
                        null -> {
                            Failed(RakutenRewardAPIError.UNKNOWN)
                        }

                        else -> {
                            // The lambda re-runs the whole method, pre-check included, with the
                            // count the helper passes in, so how often this recurses rests on that
                            // helper.
                            apiCallUseCase.retryWithTokenRenewal(
                                responseCode,
                                retryCount
                            ) { fetchProcessingPoint(requestModel, it) }
                        }
                    }
                }
            }

        return result
    }

    /**
     * Loads one page of point history for a mission; offset and limit go into the request
     * unchanged, and the returned paging fields come from the response, not from these arguments.
     */
    suspend fun fetchRedeemHistory(
        requestModel: RewardRedeemRequest,
        missionId: String,
        offset: Int,
        limit: Int,
        retryCount: Int
    ): Result<LinkShareItemPointHistory> {
        val preCheckStatus = apiCallUseCase.checkSdkState()
        if (preCheckStatus == PreCheckStatus.EMPTY_TOKEN) {
            return Failed(apiCallUseCase.toApiError(preCheckStatus, RakutenRewardAPI.REDEEM_HISTORY))
        }

        val missionApiResponse =
            redeemService.getRedeemHistory(
                RakutenRewardConst.galaxyUrl(),
                RewardSDKApiInfoModule.token,
                RewardSDKApiInfoModule.appCode,
                "7.6.2",
                RewardSDKApiInfoModule.getDeviceType(),
                RewardSDKApiInfoModule.adid,
                LanguageSupportWrapper.language,
                RewardSDKApiInfoModule.appName,
                requestModel,
                "linkshare_item_affiliate_r_point",
                missionId,
                offset,
                limit
            )

        val result =
            when (missionApiResponse) {
                is ApiSuccess -> {
                    val success = missionApiResponse.response.get<RedeemHistoryResponse>()

                    if (success != null) {
                        // One Gson instance is created per successful response and shared by every
                        // item's extras conversion.
                        val gson = Gson()
                        val historyItems = success.results?.map { item ->
                            val extras = try {
                                // Extras are serialized and parsed again to turn whatever form
                                // they arrive in into the typed extras model.
                                gson.fromJson(
                                    gson.toJson(item.extras),
                                    LinkShareHistoryItemResponse::class.java
                                )
                            } catch (e: Exception) {
                                // A bad extras entry only drops that item's detail; the item is
                                // still kept with default fields instead of failing the whole
                                // page.
                                RewardDebugLog.warn("RedeemCoroutineModule", "Failed to parse extras JSON: ${e.message}")
                                null
                            }
                            // With null extras, advertiserId becomes 0, the text fields become
                            // empty and isLinkShareIncentPoint is false; it is true only when
                            // pointType equals granted exactly.
                            LinkShareItemPoint(
                                point = item.count ?: 0,
                                advertiserId = extras?.advertiserId ?: 0L,
                                advertiserName = extras?.advertiserName.orEmpty(),
                                grantDate = extras?.grantDate.orEmpty(),
                                transactionDate = extras?.transactionDate.orEmpty(),
                                orderId = extras?.orderId.orEmpty(),
                                isLinkShareIncentPoint = extras?.pointType == "granted"
                            )
                        }

                        // Each null paging field becomes 0 on its own, e.g. total null with offset
                        // 20 and limit 10 yields 0, 20 and 10; a null results list becomes an
                        // empty history.
                        val history =
                            LinkShareItemPointHistory(
                                totalCount = success.total ?: 0,
                                currentOffset = success.offset ?: 0,
                                currentLimit = success.limit ?: 0,
                                historyList = historyItems.orEmpty()
                            )

                        Success(history)
                    } else {
                        RewardSdkLog.w("Failed to get LinkShare Item Point History. Response data is null.")
                        Failed(RakutenRewardAPIError.UNKNOWN)
                    }
                }

                is ApiFailed -> {
                    val code = missionApiResponse.response?.code ?: -1

                    RewardSdkLog.d(
                        "Failed to get LinkShare Item Point History. Network error: $code, exception: ${missionApiResponse.error?.message}"
                    )

                    apiCallUseCase.logResponseBody("RedeemCoroutineModule", missionApiResponse.response?.body)

                    // Same rule as the count call: no response code ends as UNKNOWN, and any code
                    // goes to the retry helper with all paging arguments kept.
                    when (val responseCode = missionApiResponse.response?.code) {
                        null -> {
                            Failed(RakutenRewardAPIError.UNKNOWN)
                        }

                        else -> {
                            apiCallUseCase.retryWithTokenRenewal(
                                responseCode,
                                retryCount
                            ) { fetchRedeemHistory(requestModel, missionId, offset, limit, it) }
                        }
                    }
                }
            }

        return result
    }
}
