// Stand-in for the ironSource SDK's init callback.
package com.unity3d.ironsourceads

import com.ironsource.mediationsdk.logger.IronSourceError

interface InitListener {
    fun onInitSuccess()
    fun onInitFailed(error: IronSourceError)
}
