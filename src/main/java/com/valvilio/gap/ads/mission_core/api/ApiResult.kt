package com.valvilio.gap.ads.mission_core.api

/** Result of a raw API call: ApiSuccess or ApiFailed. */
typealias ApiResult = BaseApi
