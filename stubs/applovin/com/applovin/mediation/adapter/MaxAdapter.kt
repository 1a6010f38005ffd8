// Stand-in for AppLovin MAX's MaxAdapter: what MAX calls on every mediation adapter it loads.
package com.applovin.mediation.adapter

import android.app.Activity
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters

interface MaxAdapter {
    enum class InitializationStatus { INITIALIZED_SUCCESS, INITIALIZED_FAILURE }

    fun interface OnCompletionListener {
        fun onCompletion(status: InitializationStatus, errorMessage: String?)
    }

    fun initialize(parameters: MaxAdapterInitializationParameters?, activity: Activity?, listener: OnCompletionListener?)
    fun getAdapterVersion(): String
    fun getSdkVersion(): String
    fun onDestroy()
}
