// Stand-in for the Vungle (Liftoff) SDK's init callback.
package com.vungle.ads

interface InitializationListener {
    fun onSuccess()
    fun onError(vungleError: VungleError)
}
