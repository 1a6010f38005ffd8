/*
 * Buffers timestamped debug log lines per app ID and sends them in size-limited batches through
 * the event tracker every 10 seconds on a background handler thread. setDebugLogEventInfo stores
 * each app's GetInfo, reads the enable flag, size limit and network rule from its ad info, and
 * starts or stops the periodic task. sendDebugLogEvent moves the buffer out under its lock, so
 * sending does not hold the lock.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Handler
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.SharedHelpers

internal object AdfurikunDebugLogEventManager {
    // the R8-merged unnamed/CompatHelper.newSynchronizedMap, written back
    internal val getInfoMap: MutableMap<String, GetInfo> = java.util.Collections.synchronizedMap(HashMap())
    private val debugLogMap: MutableMap<String, MutableList<String>> = java.util.Collections.synchronizedMap(HashMap())

    private var eventHandler: Handler? = null
    private fun getEventHandler(): Handler? {
        // Created lazily on a new handler thread; reset to null when logging is turned off, so the
        // next call starts a fresh thread.
        eventHandler = eventHandler ?: SharedHelpers.startHandlerThread("AdfurikunDebugLogEventManager").let { Handler(it.looper) }
        return eventHandler
    }

    /**
     * Null until ad info has been read; addDebugLogEvent buffers while it is null, but sending
     * needs true.
     */
    private var debugEnabled: Boolean? = null
    private var maxLength: Int = 4096
    private var sendOnlyWifi: Int = 1
    private const val jobInterval: Long = 10 * 1000

    fun sendDebugLogEvent() {
        try {
            val list = AdfurikunDebugLogEventManager.debugLogMap
            if (list.isEmpty() || debugEnabled != true) { return }
            val detachList = HashMap<String, MutableList<String>>()
            synchronized(list) {
                if (sendOnlyWifi == 1) {
                    val networkState = Util.getConnectionState(AdfurikunSdk.connectivityManager)
                    if (networkState == 1) {
                        detachList.putAll(list)
                    }
                } else {
                    detachList.putAll(list)
                }
                // The buffer is cleared whether or not it was copied, so entries gathered while
                // the connection state is not 1 are never sent.
                list.clear()
            }
            if (detachList.isEmpty()) { return }
            val lineSeparator = System.getProperty("line.separator")
            // With maxLength 10 and separator "\n", entries aaaa, bbbb, cc build aaaa\n (5 bytes),
            // then 5+4=9 fits, giving 10 bytes; for the last entry 10+2=12 exceeds, so
            // aaaa\nbbbb\n is sent and cc goes out alone. Sizes are UTF-8 bytes, and the separator
            // appended after an entry is not counted in its own check.
            detachList.forEach { (appId, list) ->
                val getInfoMap = AdfurikunDebugLogEventManager.getInfoMap[appId] ?: return@forEach
                val builder = StringBuilder()
                list.forEachIndexed { index, element ->
                    if (index == (list.size - 1)) {
                        if (builder.isNotEmpty() && (builder.toString().toByteArray().size + element.toByteArray().size) > maxLength) {
                            AdfurikunEventTracker.sendDebugLog(getInfoMap, builder.toString())
                            builder.clear()
                        }
                        // The last entry gets no trailing separator and always ends with a send.
                        builder.append(element)
                        AdfurikunEventTracker.sendDebugLog(getInfoMap, builder.toString())
                    } else {
                        if ((builder.toString().toByteArray().size + element.toByteArray().size) > maxLength) {
                            AdfurikunEventTracker.sendDebugLog(getInfoMap, builder.toString())
                            builder.clear()
                            // 送信後、この行を次のまとまりに含める
                            builder.append(element)
                            builder.append(lineSeparator)
                        } else {
                            builder.append(element)
                            builder.append(lineSeparator)
                        }
                    }
                }
            }
        } catch (ex: Exception) {}
    }

    private val periodicSendTask = object : Runnable {
      override fun run() {
        sendDebugLogEvent()
        val eventHandler = getEventHandler()
        eventHandler?.let {
            // Removing first keeps one pending copy of the task on the handler.
            it.removeCallbacks(this)
            it.postDelayed(this, jobInterval)
        }
      }
    }

    fun setDebugLogEventInfo(getInfo: GetInfo) {
        try {
            getInfoMap[getInfo.appId] = getInfo
            getInfo.adInfo?.let { adInfo ->
                val key = AdInfoEvent.EventType.DEBUG.key
                // Sending is on only when the DEBUG event type is present and valid.
                debugEnabled = adInfo.adInfoEventMap.containsKey(key) && (adInfo.adInfoEventMap[key]?.isValid() == 1)
                maxLength = adInfo.adInfoConfig.debugLogMaxLength
                sendOnlyWifi = adInfo.adInfoConfig.debugLogSendOnlyWifi
            }
            getEventHandler()?.let {
                it.removeCallbacks(periodicSendTask)
                if (debugEnabled == true) {
                    it.postDelayed(periodicSendTask, jobInterval)
                } else {
                    // Turning logging off drops buffered entries; quitSafely lets messages already
                    // due run before the looper stops.
                    debugLogMap.clear()
                    it.looper.quitSafely()
                    eventHandler = null
                }
            }
        } catch (ex: Exception) {}
    }

    fun addDebugLogEvent(appId: String?, log: String) {
        if (debugEnabled == false || appId == null || appId.isBlank()) return
        try {
            // A new formatter per call, because SimpleDateFormat is not thread-safe.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            // The lock makes creating an app's list and adding to it one step against other
            // callers and against sendDebugLogEvent.
            synchronized(debugLogMap) {
                if (!debugLogMap.containsKey(appId)) {
                    debugLogMap[appId] = mutableListOf()
                }
                debugLogMap[appId]?.add("${format.format(Date())} $log")
            }
        } catch (ex: Exception) {}
    }
}
