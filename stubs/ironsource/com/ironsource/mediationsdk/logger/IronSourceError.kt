// Stand-in for the ironSource SDK's com.ironsource.mediationsdk.logger.IronSourceError: an SDK error with its code.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String?) {
    companion object {
        /** No ad filled the request. */
        const val ERROR_CODE_NO_ADS_TO_SHOW = 509
    }
}
