// Stand-in for InMobi SDK's internal (shrunk) class com.inmobi.media.q: only the static call that
// unnamed/DatabaseOperation (a merged lambda) makes. The ad SDK is not rebuilt, so nothing is looked up.
package com.inmobi.media

class q {
    companion object {
        @JvmStatic
        fun a(key: Long, value: I2): Any? = null
    }
}
