/*
 * Supplies a main-thread coroutine scope, reusing the stored one while it stays active and
 * replacing it once it is no longer active.
 */
package com.valvilio.gap.ads.mission_core.di.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

class CoroutineScopeProvider : DependencyProvider{

    internal var scope: CoroutineScope? = null
    fun getScope(): CoroutineScope{
        if(scope != null && scope?.isActive == true){   //if the scope is still active
            return scope!!
        }else{
            // The new Job lets this scope be cancelled on its own.
            val scopeNew = CoroutineScope(Dispatchers.Main + Job())
            scope = scopeNew

            return scopeNew
        }
    }

}
