// Stand-in for AppLovin SDK's internal (shrunk) class com.applovin.impl.u0: only the static dialog-click call that
// unnamed/DialogClickListener (a merged listener) makes with a Uri. The ad SDK is not rebuilt, so the click does nothing.
package com.applovin.impl

import android.content.DialogInterface
import android.net.Uri

class u0 {
    companion object {
        @JvmStatic
        fun c(uri: Uri, dialog: DialogInterface, which: Int) {
        }
    }
}
