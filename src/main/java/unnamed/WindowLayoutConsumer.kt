/*
 * Adapts a Consumer callback to three targets chosen by kind. Kind 0 forwards window layout
 * updates into a coroutine channel. Kinds 1 and 2 pass the value to static helpers under
 * com.applovin.impl.sdk.ad.
 */
package unnamed

import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

/** Consumer bound to [target], chosen by [kind]. */
class WindowLayoutConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
    0 -> {
        val channel: SendChannel<WindowLayoutInfo> = target as Channel<WindowLayoutInfo>
        val info = value as WindowLayoutInfo
        // trySend never suspends. If the channel is full or closed, the update is dropped and the
        // failed result is ignored.
        channel.trySend(info)
    }
    1 -> {
        com.applovin.impl.sdk.ad.a.e1(target as com.applovin.impl.sdk.ad.a, value as com.applovin.impl.h5)
    }
    else -> {
        // In this branch target is cast to a String rather than to a helper object.
        com.applovin.impl.sdk.ad.b.v(target as String, value as com.applovin.impl.h5)
    }
}
    }
}
