// Stand-in for AppLovin MAX's MaxAdapterError: the errors an adapter reports to MAX.
package com.applovin.mediation.adapter

class MaxAdapterError(val code: Int, val message: String) {
    companion object {
        @JvmField val BAD_REQUEST = MaxAdapterError(-5001, "Bad Request")
        @JvmField val AD_NOT_READY = MaxAdapterError(-5205, "Ad Not Ready")
        @JvmField val INTERNAL_ERROR = MaxAdapterError(-5209, "Internal Error")
    }
}
