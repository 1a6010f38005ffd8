/*
 * Receives a WebView script result. Kind 0 parses it as a number and runs the optional onInjecting
 * callback only for 100, while any other kind hands the raw string to s4.b.
 */
package unnamed

import android.webkit.ValueCallback

class InjectionResultCallback(val target: Any?, val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                val onInjecting = target as Function0<*>?
                val injectionResult = (value as String?)?.toIntOrNull()
                // Null or non-numeric text parses to null and matches no branch, so nothing runs.
                when (injectionResult) {
                    // Injecting scripts.
                    100 -> {
                        onInjecting?.invoke()
                    }
                    // Injection in progress.
                    101 -> {
                    }
                    // Scripts already injected.
                    102 -> {
                    }
                }
            }
            else -> (target as com.applovin.impl.s4).b(value as String?)
        }
    }
}
