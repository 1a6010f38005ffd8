// Stand-in for InMobi SDK's internal (shrunk) class com.inmobi.media.B1: only the static App Set ID call that
// unnamed/AppDataQueryFunction (a merged lambda) makes. The ad SDK is not rebuilt, so the id is not kept.
package com.inmobi.media

import com.google.android.gms.appset.AppSetIdInfo

class B1 {
    companion object {
        @JvmStatic
        fun a(info: AppSetIdInfo): Any? = null
    }
}
