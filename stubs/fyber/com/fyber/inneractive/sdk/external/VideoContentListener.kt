// Stand-in for the Fyber SDK's video progress callbacks.
package com.fyber.inneractive.sdk.external

interface VideoContentListener {
    fun onProgress(totalDurationInMsec: Int, positionInMsec: Int)
    fun onCompleted()
    fun onPlayerError()
}
