// Stand-in for InMobi SDK's internal (shrunk) class com.inmobi.media.q: only the static calls that
// unnamed/DatabaseOperation and unnamed/DeferredAppAction (merged lambdas) make. The ad SDK is not rebuilt, so nothing is looked up.
package com.inmobi.media

import android.content.Context

class q {
    companion object {
        @JvmStatic
        fun a(key: Long, value: I2): Any? = null

        @JvmStatic
        fun a(context: Context): Any? = null
    }
}
