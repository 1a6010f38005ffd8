/*
 * Loads the mission list in the view model's coroutine scope and turns the result into observable
 * flags and LiveData for a data-bound screen.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.data.MissionData

import kotlinx.coroutines.launch

internal class MissionViewModel : ViewModel() {
    val missionSuccess = ObservableBoolean(true)
    val missionInfoVisible = ObservableBoolean(false)
    val dividerLineVisible = ObservableBoolean(false)
    val missionItems = MutableLiveData<List<MissionData>>()

    fun loadMissions() {
        viewModelScope.launch {
            // On failure, missionItems keeps its previous value; only the flags change, which
            // hides both the info message and the divider.
            when (val response = RakutenRewardCoroutine.getMissions()) {
                is Failed -> {
                    missionSuccess.set(false)
                    missionInfoVisible.set(false)
                    dividerLineVisible.set(false)
                }
                is Success -> {
                    val missionData = response.data
                    missionSuccess.set(true)
                    missionItems.value = missionData
                    // After a success, the info view shows only for an empty list and the divider
                    // only for a non-empty one, so exactly one of them is visible.
                    missionInfoVisible.set(missionData.isEmpty())
                    dividerLineVisible.set(missionData.isNotEmpty())
                }
            }
        }
    }
}
