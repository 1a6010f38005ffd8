package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

// The success and error handlers the API clients hand a response on to: the same shapes as the
// continuation adapters in this package, under the names their callers use.

typealias UserInfoSuccessCallback = (Response<*>) -> Unit
typealias UserInfoErrorCallback = (Response<*>?, Error) -> Unit
typealias PointHistoryResumeSuccess = (Response<*>) -> Unit
typealias PointHistoryResumeError = (Response<*>?, Error) -> Unit
typealias MemberInfoSuccessCallback = (Response<*>) -> Unit
typealias MemberInfoResumeError = (Response<*>?, Error) -> Unit
typealias LogActionSuccessCallback = (Response<*>) -> Unit
typealias LogActionErrorCallback = (Response<*>?, Error) -> Unit
typealias EventSuccessCallback = (Response<*>) -> Unit
typealias EventErrorCallback = (Response<*>?, Error) -> Unit
typealias DetailsSuccessHandler = (Response<*>) -> Unit
typealias DetailsErrorHandler = (Response<*>?, Error) -> Unit
typealias ClaimSuccessCallback = (Response<*>) -> Unit
typealias ClaimErrorCallback = (Response<*>?, Error) -> Unit

/** Resumes a mission-list request's caller with ApiSuccess / ApiFailed. */
internal typealias MissionListResumeSuccess = ConsentResumeSuccess
internal typealias MissionListResumeError = ConsentResumeError

/** Resumes a present-UI request's caller with the response / the failure. */
typealias RedeemSuccessCallback = ResponseSuccessCallback2
typealias RedeemErrorCallback = ErrorCallback
