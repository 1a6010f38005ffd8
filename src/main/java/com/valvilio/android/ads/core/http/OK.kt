package com.valvilio.android.ads.core.http

import androidx.annotation.Keep

/**
 * Represent for a [State] a [Connection] to a [Server] succeed without any problem
 */
@Keep
object OK: State
