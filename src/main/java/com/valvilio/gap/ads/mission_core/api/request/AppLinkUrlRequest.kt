/*
 * Describes a request whose address is the open-URL file location taken from the shared constants
 * object; it supplies no body and leaves the method and headers to BaseRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.mission_core.api.model.AppLinkUrlResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst

internal class AppLinkUrlRequest : BaseRequest<Map<String, Any>, AppLinkUrlResponse>() {

    override fun getRequestUrl(): String {
        return RakutenRewardConst.openUrlFileUrl()
    }

    override fun body(): Map<String, Any>? {
        return null
    }
}
