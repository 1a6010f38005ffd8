/*
 * Buffers tracking events in memory and sends them as one batch. Events come in through either
 * cacheEvent overload. The buffer flushes on its own once it holds 20 entries, and sendCacheEvents
 * can be called directly to flush early. The class also maps portal tab index values to event
 * names and tab names, and any unknown value falls back to the home names.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.PortalTab

import kotlinx.coroutines.launch

class EventTrackingViewModel : ViewModel() {
    /**
     * getCache returns this same list, not a copy, so callers see later additions and also the
     * clear that happens after each flush.
     */
    private val cachedEvents = ArrayList<EventItem>()

    fun cacheEvent(eventName: String, extra: Map<String, String>? = null) {
        val event = EventItem.createItem(eventName)
        extra?.forEach { (key, value) -> event.addExtra(key, value) }
        cacheEvent(event)
    }

    fun getCache(): List<EventItem> {
        return cachedEvents
    }

    fun getOpenPageEventName(fromTabValue: Int): String {
        return when {
            fromTabValue == PortalTab.MISSIONS.index -> "openMissionListPage"
            fromTabValue == PortalTab.UNCLAIM.index -> "openUnclaimPage"
            fromTabValue == PortalTab.MORE.index -> "openMorePage"
            else -> "openHomePage"
        }
    }

    fun getTabFromValue(tabValue: Int): String {
        return when {
            tabValue == PortalTab.MISSIONS.index -> "missionList"
            tabValue == PortalTab.UNCLAIM.index -> "unclaim"
            tabValue == PortalTab.MORE.index -> "more"
            else -> "home"
        }
    }

    fun cacheEvent(eventItem: EventItem) {
        cachedEvents.add(eventItem)
        // Flush once 20 events have been cached
        if (cachedEvents.size >= 20) {
            sendCacheEvents()
        }
    }

    fun sendCacheEvents() {
        // The buffer is copied before it is cleared, so the batch handed to the coroutine stays
        // intact after the clear; an empty buffer sends nothing.
        val events = ArrayList<EventItem>(cachedEvents.size)
        cachedEvents.forEach { events.add(it) }
        cachedEvents.clear()

        if (events.isNotEmpty()) {
            val body = Events(events)
            viewModelScope.launch {
                SdkModuleApi.sendEventsInCoroutine(body)
            }
        }
    }

    companion object
}
