/*
 * Holds the ConsentCoroutineModule through which AuthResultLambda requests consent, built together
 * with a coroutine scope.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.ConsentCoroutineModule
import kotlinx.coroutines.CoroutineScope

class AuthCoroutines(
    val coroutineModule: ConsentCoroutineModule,
    coroutineScope: CoroutineScope
)
