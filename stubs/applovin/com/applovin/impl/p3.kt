// Stand-in for AppLovin SDK's internal (shrunk) class com.applovin.impl.p3: only the static dialog-click call that
// unnamed/DialogClickListener (a merged listener) makes. The ad SDK is not rebuilt, so the click does nothing.
package com.applovin.impl

import android.content.DialogInterface

class p3 {
    companion object {
        @JvmStatic
        fun e(owner: p3, dialog: DialogInterface, which: Int) {
        }
    }
}
