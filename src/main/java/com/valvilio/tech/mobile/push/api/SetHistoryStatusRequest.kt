/*
 * Builds a request that marks push history as read or unread. The constructor picks an endpoint
 * path from the client type and the read flag, then adds the user id and any optional filters as
 * body parameters.
 */
package com.valvilio.tech.mobile.push.api

import com.valvilio.tech.mobile.sdkutils.CommonUtil
import java.util.Date

/*
Request to set push history status (either read or unread).
 */
internal class SetHistoryStatusRequest(
    api: PnpClient,
    requestId: String?,
    read: Boolean,
    pushType: String?,
    registerDateStart: Date?,
    registerDateEnd: Date?
) : PnpBaseRequest(api) {
    init {
        // The "rae" client type uses fixed engine paths, and every other client type uses a path
        // that contains the member type.
        if (api.clientType == "rae") {
            // For RAE only.
            setUrlPath(
                if (read) {
                    "engine/api/PNP/SetHistoryStatusRead/20181029"
                } else {
                    "engine/api/PNP/SetHistoryStatusUnread/20181029"
                }
            )
        } else {
            setUrlPath(
                if (read) {
                    "pnp/${api.memberType.type}/set-pushhistory-status/api/history/status/read"
                } else {
                    "pnp/${api.memberType.type}/set-pushhistory-status/api/history/status/unread"
                }
            )
        }

        // Each optional value is added only when it is non-null, so a missing filter is left out
        // of the body rather than sent empty.
        api.userId?.let { setBodyParam("userid", it) }

        requestId?.let { setBodyParam("requestId", it) }

        pushType?.let { setBodyParam("pushtype", it) }

        // Dates are sent as strings in CommonUtil's UTC date format.
        if (registerDateStart != null) {
            setBodyParam(
                "registerDateStart",
                CommonUtil.getUTCDateFormat().format(registerDateStart)
            )
        }

        if (registerDateEnd != null) {
            setBodyParam(
                "registerDateEnd",
                CommonUtil.getUTCDateFormat().format(registerDateEnd)
            )
        }
    }
}
