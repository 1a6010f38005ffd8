// Stand-in for the Vungle (Liftoff) SDK's com.vungle.ads.VungleError: an SDK error with its code.
package com.vungle.ads

class VungleError(val code: Int, message: String) : Exception(message) {
    companion object {
        /** No ad filled the request. */
        const val NO_SERVE = 10001
    }
}
