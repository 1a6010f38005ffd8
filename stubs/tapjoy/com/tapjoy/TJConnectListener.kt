// Stand-in for the Tapjoy SDK's connect callback.
package com.tapjoy

interface TJConnectListener {
    fun onConnectSuccess()
    fun onConnectFailure()
}
