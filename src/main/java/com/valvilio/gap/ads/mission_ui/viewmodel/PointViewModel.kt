/*
 * Fetches point history in the view model's scope and publishes the history list as LiveData,
 * together with observable success and empty-state flags for data binding.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPoint
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory

import kotlinx.coroutines.launch

internal class PointViewModel : ViewModel() {
    val point = ObservableField<String>()
    val pointHistory = MutableLiveData<List<RakutenRewardPoint>>()
    val pointHistorySuccess = ObservableBoolean(true)
    val pointHistoryInfoVisible = ObservableBoolean(false)

    fun loadPointHistory() {
        viewModelScope.launch {
            // A failure clears the success and empty-info flags but keeps whatever list
            // pointHistory last held, so whether the old list shows depends on how the view binds
            // pointHistorySuccess.
            when (val response = RakutenRewardCoroutine.getPointHistory()) {
                is Failed -> {
                    pointHistorySuccess.set(false)
                    pointHistoryInfoVisible.set(false)
                }
                is Success -> {
                    val historyData: RakutenRewardPointHistory = response.data
                    pointHistorySuccess.set(true)
                    val rakutenRewardPoints = historyData.history
                    pointHistory.value = rakutenRewardPoints
                    // The empty-state message appears only when the request succeeded with no
                    // entries; a history of zero items sets it true, and one item sets it false.
                    pointHistoryInfoVisible.set(rakutenRewardPoints.isEmpty())
                }
            }
        }
    }
}
