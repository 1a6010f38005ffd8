// Stand-in for the InMobi SDK's init callback: the error is null when init succeeded.
package com.inmobi.sdk

interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
