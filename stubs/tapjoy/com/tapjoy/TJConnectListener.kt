// Stand-in for the Tapjoy SDK's com.tapjoy.TJConnectListener: the result of a connect.
package com.tapjoy

interface TJConnectListener {
    fun onConnectSuccess()
    fun onConnectFailure()
}
