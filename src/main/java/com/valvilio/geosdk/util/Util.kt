package com.valvilio.geosdk.util

import android.os.StrictMode

internal object Util {
    // Runs the block with disk reads and writes permitted by StrictMode, then restores the previous policy.
    fun <T> allowDiskAccess(block: () -> T): T {
        val prevReadPolicy = StrictMode.allowThreadDiskReads()
        val prevWritePolicy = StrictMode.allowThreadDiskWrites()
        return try {
            block()
        } finally {
            // Restore in reverse order. prevWritePolicy already includes the relaxed reads, so
            // applying prevReadPolicy last brings back the original policy.
            StrictMode.setThreadPolicy(prevWritePolicy)
            StrictMode.setThreadPolicy(prevReadPolicy)
        }
    }
}
