/*
 * Builds the ad wall URL from the ad module's wall setting plus app code, ad id, app name and SDK
 * version. Observers of getLoadWebAd receive the URL only after loadAdUrl is called.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule

internal class HomeViewModel : ViewModel() {
    private val adUrl = MutableLiveData<String>()

    private fun getAdUrl(): String {
        return AdUrlBuilder(RewardSDKAdModule.wall)
            .addAppCode()
            .addAdId()
            .addAppName()
            .addSdkVersion()
            .build()
    }

    fun getLoadWebAd(): LiveData<String> {
        return adUrl
    }

    fun loadAdUrl() {
        adUrl.value = getAdUrl()
    }
}
